/*
 * Gson type token that keeps the List<CrashProtectConfig> element type at runtime for
 * deserialization.
 */
package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.CrashProtectConfig
import com.google.gson.reflect.TypeToken

class CrashProtectConfigListType : TypeToken<List<CrashProtectConfig>>()
