/*
 * Gson type token for deserializing a single WebConfig object.
 */
package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.WebConfig
import com.google.gson.reflect.TypeToken

class WebConfigTypeToken : TypeToken<WebConfig>()
