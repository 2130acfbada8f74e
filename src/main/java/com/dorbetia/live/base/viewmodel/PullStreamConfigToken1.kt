/*
 * Gson type token that captures the PullStreamConfig type for deserialization.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.google.gson.reflect.TypeToken

class PullStreamConfigToken1 : TypeToken<PullStreamConfig>()
