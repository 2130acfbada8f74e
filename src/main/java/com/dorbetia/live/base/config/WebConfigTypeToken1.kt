package com.dorbetia.live.base.config

import com.dorbetia.live.base.bean.config.WebConfig
import com.google.gson.reflect.TypeToken

/**
 * 与[WebConfigTypeToken2]的区别是类名不同
 */
class WebConfigTypeToken1 : TypeToken<WebConfig>()
