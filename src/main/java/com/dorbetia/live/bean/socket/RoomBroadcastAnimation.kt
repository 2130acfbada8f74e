/*
 * Holds a broadcast animation message that Gson fills from JSON, carrying an ordered list of items
 * that each pair a small and a big animation string.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

class RoomBroadcastAnimation {
    /**
     * The JSON key sort is read into priority.
     */
    @SerializedName("sort")
    var priority: Int = 0

    var vid: String = ""
    var id: String = ""

    @SerializedName("seq_id")
    var seqId: String = ""

    // Gson may leave it null
    var items: ArrayList<AnimationItem> = ArrayList()
        get() = field ?: ArrayList()

    class AnimationItem {
        @SerializedName("small_anim")
        var smallAnim: String = ""

        @SerializedName("big_anim")
        var bigAnim: String = ""
    }
}
