package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.TechnologyConfig
import com.google.gson.reflect.TypeToken

/**
 * 与[TechnologyConfigTypeToken2]的区别是类名不同
 */
class TechnologyConfigTypeToken1 : TypeToken<TechnologyConfig>()
