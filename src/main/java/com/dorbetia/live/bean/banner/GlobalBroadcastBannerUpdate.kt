/*
 * Carries one broadcast update of banner or feed type; its list getters return an empty list if
 * the stored list is null.
 */
package com.dorbetia.live.bean.banner

import org.json.JSONObject

data class GlobalBroadcastBannerUpdate(val type: String) {
    object Type {
        const val BANNER = "banenr"
        const val FEED = "feed"
    }

    var feeds: List<JSONObject> = emptyList()
        get() = field ?: emptyList()
    var banners: List<JSONObject> = emptyList()
        get() = field ?: emptyList()
    var hasUpdatedFeedAds: Boolean = false
}
