/*
 * Holds one room animation entry that Gson fills from JSON; annotated fields map snake_case keys,
 * and any field absent from the JSON keeps its Kotlin default.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

class RoomAnimation {
    @SerializedName("room_id")
    var roomId: Int = 0

    var vid: String = ""

    @SerializedName("sort")
    var sort: Int = 0

    var id: String = ""

    @SerializedName("cancel_download_after_end")
    var cancelDownloadAfterEnd = false

    // animation
    @SerializedName("anim")
    var anim: String = ""
    /**
     * type, vid, id and fixStartAt have no annotation, so they match JSON keys spelled exactly as
     * the property names.
     */
    var type: String = ""

    @SerializedName("start_at")
    var startAt: Long = 0L

    @SerializedName("end_at")
    var endAt: Long = 0L

    // preload animation; Gson may leave it null
    @SerializedName("preload_anim")
    var preloadAnims: List<String> = emptyList()
        get() = field ?: emptyList()

    var fixStartAt = false
}
