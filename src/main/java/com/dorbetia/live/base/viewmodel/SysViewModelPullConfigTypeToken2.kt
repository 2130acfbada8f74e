/*
 * Separate Gson TypeToken subclass capturing the same PullStreamConfig? type.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.google.gson.reflect.TypeToken

class SysViewModelPullConfigTypeToken2 : TypeToken<PullStreamConfig?>()
