/*
 * One startup popup: title, content, a business type code, an optional gift list and callback
 * events for its two buttons; Types holds the known codes.
 */
package com.dorbetia.live.bean.startup

import com.google.gson.annotations.SerializedName

class LiveStartPopUp{
    /**
     * 标题
     */
    val title : String = ""
    /**
     * 说明
     */
    val content : String = ""

    /**
     * 业务type
     */
    var type : Int = 0
        private set
    /**
     * 礼物列表
     */
    var gifts : List<LiveGiftAwardsItem>? = null
        private set

    /**
     * 前置按钮回调事件
     */
    @SerializedName("pre_callback")
    val preCallback : String = ""

    /**
     * 后置按钮回调事件
     */
    @SerializedName("post_callback")
    val postCallback : String = ""

    //type说明：1-礼物奖励
    object Types {
        /**
         * 礼物奖励
         */
        const val GIFT = 1

        /**
         * Holds every known type code, here only GIFT.
         */
        val all = listOf(GIFT)
    }
}
