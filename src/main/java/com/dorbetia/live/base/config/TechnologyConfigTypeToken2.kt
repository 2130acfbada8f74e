/*
 * Another Gson type token for TechnologyConfig, resolving the same type as
 * TechnologyConfigTypeToken.
 */
package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.TechnologyConfig
import com.google.gson.reflect.TypeToken

class TechnologyConfigTypeToken2 : TypeToken<TechnologyConfig>()
