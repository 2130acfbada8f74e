/*
 * Describes a gift's animation assets for preloading: Gson reads the id from gift_id or id, and
 * the first and last entries of animations and mp4s give the main and thumbnail URLs.
 */
package com.dorbetia.live.bean.gift

import com.google.gson.annotations.SerializedName

class LiveGiftPreloadItem {
    @SerializedName(value = "gift_id", alternate = ["id"])
    var id = 0
    var level = 0
    var name = ""
    /**
     * The getter returns two empty entries if Gson left the field null.
     */
    var animations: java.util.ArrayList<String> =
        arrayListOf("", "")
        get() = field ?: arrayListOf("", "")

    var mp4s:  java.util.ArrayList<String> =
        arrayListOf("", "")
        get() = field ?: arrayListOf("", "")

    /**
     * MP4 is chosen whenever a main MP4 URL exists; otherwise SVGA.
     */
    val animType: GiftAnimType get() = if (mp4Url.isNotEmpty()) GiftAnimType.MP4 else GiftAnimType.SVGA
    val animThumbType: GiftAnimType get() = if (thumbMp4Url.isNotEmpty()) GiftAnimType.MP4 else GiftAnimType.SVGA

    val thumbSvgaUrl: String
        get() {
            return animations.lastOrNull() ?: ""
        }

    val thumbMp4Url: String
        get() {
            return mp4s.lastOrNull() ?: ""
        }

    val svgaUrl: String
        get() {
            return animations.firstOrNull() ?: ""
        }

    val mp4Url: String
        get() {
            return mp4s.firstOrNull() ?: ""
        }

}
