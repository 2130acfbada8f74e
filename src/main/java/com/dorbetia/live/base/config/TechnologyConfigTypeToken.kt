/*
 * Gson type token for deserializing a single TechnologyConfig object.
 */
package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.TechnologyConfig
import com.google.gson.reflect.TypeToken

class TechnologyConfigTypeToken : TypeToken<TechnologyConfig>()
