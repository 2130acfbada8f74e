/*
 * Gson TypeToken subclass that captures the PullStreamConfig? type at runtime.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.google.gson.reflect.TypeToken

class SysViewModelPullConfigTypeToken1 : TypeToken<PullStreamConfig?>()
