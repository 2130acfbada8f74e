/*
 * Another Gson type token that captures the PullStreamConfig type.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.google.gson.reflect.TypeToken

class PullStreamConfigToken2 : TypeToken<PullStreamConfig>()
