/*
 * Another Gson type token for WebConfig, resolving the same type as WebConfigTypeToken.
 */
package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.WebConfig
import com.google.gson.reflect.TypeToken

class WebConfigTypeToken2 : TypeToken<WebConfig>()
