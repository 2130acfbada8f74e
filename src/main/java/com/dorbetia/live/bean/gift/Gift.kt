/*
 * Describes one gift as read by Gson, with its price, lock and fan or noble level, animation URLs
 * and a level bitmask. The bitmask decides where the SVGA effect and the danmu are shown. In each
 * animation list the first entry is the main URL and the last entry is the thumbnail. animType
 * picks MP4 when the MP4 URL is not empty and SVGA otherwise.
 */
package com.dorbetia.live.bean.gift

import com.google.gson.annotations.SerializedName

class Gift {
    var id = 0

    var type = 0

    var icon = ""

    // 礼物名称
    var name: String = ""

    var level = 0

    var sort = 0

    var convenient = 0

    //礼物资源, mp4或者svga
    var mp4s: List<String> = listOf("", "")
        get() = field ?: arrayListOf("", "")

    var animations: List<String> = listOf("", "")
        get() = field ?: arrayListOf("", "")

    constructor()

    constructor(id: Int, name: String) {
        this.id = id
        this.name = name
    }

    // 默认礼物价格为 0
    var price = 0

    @SerializedName("is_locked")
    var isLocked = false

    @SerializedName("only_noble")
    var onlyNoble = false

    @SerializedName("fans_level")
    var fansLevel: Int = -1

    @SerializedName("noble_level")
    var nobleLevel: Int = -1

    // 动画持续时间, 未设置时为 3000
    var duration = 0L
        get() = if (field == 0L) {
            3000L
        } else {
            field
        }

    // 徽章
    var tag: String = ""

    // 是否显示在包裹里
    var isPacketGift = false

    /**
     * [LEVEL]
     */
    fun isShowSVGA(isMine: Boolean, isStreamer: Boolean = false): Boolean {
        // isMine is checked before isStreamer. With level 5 (the SELF and ROOM bits), a streamer
        // call that is not mine tests bit 2 and returns false, while a plain room call returns
        // true.
        return if (isMine) { //是我送的
            level and LEVEL.SELF != 0
        } else if (isStreamer) {
            level and LEVEL.STREAMER != 0
        } else {
            level and LEVEL.ROOM != 0
        }
    }

    fun isShowDanmu(): Boolean {
        return level and LEVEL.DANMU != 0
    }

    fun isFansGift(): Boolean {
        // The default fansLevel of -1 makes this false, and any value of 0 or more makes it true.
        return fansLevel >= 0
    }

    /**
     * 是否为粉丝团员的免费门票
     */
    fun isFansTicket(): Boolean {
        return fansLevel == 0 && !isLocked
    }

    fun isDefaultGift(): Boolean {
        return id == DEFAULT_GIFT_ID
    }

    val animType: GiftAnimType
        get() = if (mp4Url.isNotEmpty()) GiftAnimType.MP4 else GiftAnimType.SVGA

    val animThumbType: GiftAnimType
        get() = if (thumbMp4Url.isNotEmpty()) GiftAnimType.MP4 else GiftAnimType.SVGA

    val thumbSvgaUrl: String
        get() = animations.lastOrNull() ?: ""
    val svgaUrl: String
        get() = animations.firstOrNull() ?: ""

    val thumbMp4Url: String
        get() = mp4s.lastOrNull() ?: ""
    val mp4Url: String
        get() = mp4s.firstOrNull() ?: ""

    fun getAnimUrl(type: GiftAnimType): String {
        return when (type) {
            GiftAnimType.SVGA -> svgaUrl
            GiftAnimType.MP4 -> mp4Url
        }
    }

    fun getAnimThumbUrl(type: GiftAnimType): String {
        return when (type) {
            GiftAnimType.SVGA -> thumbSvgaUrl
            GiftAnimType.MP4 -> thumbMp4Url
        }
    }

    /**
     * Any price of zero counts as free, including the default price.
     */
    val isFreeGift: Boolean
        get() = price == 0

    /**
     * Bit flags that are ORed into level and then tested by isShowSVGA and isShowDanmu.
     */
    object LEVEL {
        const val NONE = 0
        const val SELF = 1        // 自己的直播间

        const val STREAMER = 1 shl 1 // 主播的直播间
        const val ROOM = 1 shl 2  // 任意一个直播间
        const val BLOCK = 1 shl 3 // 全局屏蔽
        const val DANMU = 1 shl 4
    }

    override fun toString(): String {
        return "{\"id\":$id, \"name\":\"$name\",\"level\":$level, \"sort\":$sort, \"convenient\":$convenient,\"icon\":\"$icon\"}"
    }

    /**
     * equals and hashCode both use id, name and price, so equal gifts also hash alike in sets and
     * maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Gift) return false
        return id == other.id && name == other.name && price == other.price
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + price
        return result
    }

    companion object {
        const val GIFT_ID_RED_PACKET: Int = -100

        const val DEFAULT_GIFT_ID: Int = Int.MIN_VALUE
    }
}
