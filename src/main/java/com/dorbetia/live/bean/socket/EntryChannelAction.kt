/*
 * Describes the entry effect shown when someone joins a room, read by Gson: noble flag, mount,
 * background URL, and icon and title lists, with a check for the fans type.
 */
package com.dorbetia.live.bean.socket

import com.dorbetia.live.base.bean.NobleMountItem
import com.dorbetia.live.bean.entry.EntryChannelIcon
import com.dorbetia.live.bean.entry.EntryChannelTitle
import com.google.gson.annotations.SerializedName

/**
 * 进入直播间特效：
 * -粉丝
 * -贵族
 */
class EntryChannelAction {
    @SerializedName("is_noble")
    var isNoble: Boolean = false
    var mount: NobleMountItem? = null

    /**
     * The setter is private and this class never assigns it, so outside code can only read it.
     */
    var type: String? = null
        private set
    /**
     * A null or any value other than "fans" gives false.
     */
    fun isFansType(): Boolean {
        return TYPE_FANS == type
    }

    @SerializedName("bg")
    var bgUrl: String = ""

    /**
     * Lists start empty, so a key missing from the JSON leaves them non-null.
     */
    @SerializedName("icons")
    var entryIcons: List<EntryChannelIcon> = ArrayList()

    @SerializedName("titles")
    var entryTitles: List<EntryChannelTitle> = ArrayList()

    companion object {
        const val TYPE_FANS = "fans"
    }
}
