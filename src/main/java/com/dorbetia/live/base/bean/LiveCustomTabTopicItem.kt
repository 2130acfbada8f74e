/*
 * Groups tab records with the start and end timestamps that Gson parses from JSON.
 */
package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

class LiveCustomTabTopicItem {
    @SerializedName("start_ts")
    var startTs: Long = 0

    @SerializedName("end_ts")
    var endTs: Long = 0

    var records: List<CustomTabRecordItem> = emptyList()
        get() {
            // Gson sets fields by reflection and can store a null here, so the getter returns an
            // empty list instead.
            return field ?: emptyList()
        }
}
