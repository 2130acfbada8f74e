/*
 * Common shape of home sub-tabs: owning tab, tab value and JSON form.
 */
package com.dorbetia.live.home.bean

import org.json.JSONObject

interface IHomeSubTab {
    val homeTab: HomeTab
    val tabValue: String?

    fun toJson(): String?

    companion object {
        fun parseTabValue(jsonStr: String?): String? {
            if (jsonStr.isNullOrEmpty()) {
                return null
            }
            return try {
                // Returns null when the input is not an object or has no "tab" key.
                JSONObject(jsonStr).getString("tab")
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            }
        }
    }
}
