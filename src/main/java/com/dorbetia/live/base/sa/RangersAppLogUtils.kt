/*
 * Forwards events to a bridge set from outside. While bridge is null, onEvent does nothing.
 */
package com.dorbetia.live.base.sa

import org.json.JSONObject

object RangersAppLogUtils {

    var bridge: Bridge? = null

    fun onEvent(event: String, params: JSONObject = JSONObject()) {
        bridge?.onEvent(event, params)
    }

    interface Bridge {
        fun onEvent(event: String, params: JSONObject)
    }

    const val LIVE_STREAM = "live_stream"
}
