/*
 * Defines a callback that receives an event name and JSON properties.
 */
package com.lorrelix.social.xjfad.bean

import org.json.JSONObject

interface SensorsEventHandler {
    fun onEvent(event: String, properties: JSONObject)
}
