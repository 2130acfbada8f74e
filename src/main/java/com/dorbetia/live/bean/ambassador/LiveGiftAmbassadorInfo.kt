/*
 * One gift ranking entry linking streamer, audience and gift. If the JSON sets a list to null, its
 * getter returns a fresh empty list, so anything added to that list is lost.
 */
package com.dorbetia.live.bean.ambassador

import com.google.gson.annotations.SerializedName

class LiveGiftAmbassadorInfo {

    /**
     * 主播用户信息
     */
    var streamer: LiveGiftAmbassadorAccount? = null
    /**
     * 观众用户信息
     */
    var audience: LiveGiftAmbassadorAccount? = null

    /**
     * 礼物信息
     */
    @SerializedName("gift_id")
    var giftId = 0

    /**
     * Stays empty when the JSON has no gift_icon key.
     */
    @SerializedName("gift_icon")
    var giftIcon = ""
    /**
     * 发送礼物的主播列表
     */
    var streamers = arrayListOf<LiveGiftAmbassadorAccount>()
        get() = field ?: arrayListOf()
    /**
     * 发送礼物的观众
     */
    var audiences = arrayListOf<LiveGiftAmbassadorAccount>()
        get() = field ?: arrayListOf()
}
