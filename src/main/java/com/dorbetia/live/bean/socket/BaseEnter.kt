/*
 * Serves as the base for room-entry notices, adding a tip style, a hide-nickname flag and source
 * details to the audience action. isTipStyle compares only the lowest bit of tipStyle with the
 * requested style.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

/**
 * 进场公告基类
 */
open class BaseEnter : AudienceAction {

    @SerializedName("tip_style")
    var tipStyle = 0

    @SerializedName("is_hide_nickname")
    var isHideNickName = false

    @SerializedName("client_source")
    val clientSource : String =""

    @SerializedName("source_tag")
    var sourceTag = ""

    constructor() : super()
    constructor(msgId: Int, accountId: String) : super(msgId, accountId)

    /**
     * 是否对应的tipStyle
     */
    fun isTipStyle(targetTipStyle: Int): Boolean {
        return TipStyle.equalFlat(tipStyle, targetTipStyle)
    }

    /**
     * 进场消息排序相关及头像新排序 im_send_msg.fbs:EnterLeaveRoom
     * audience_update
     * 1) NORMAL ：渲染为普通进场
     * 2) SOURCE ：渲染为来源进场
     */
    object TipStyle {
        const val NORMAL = 0
        const val SOURCE = 1
        fun equalFlat(tipStyle: Int, targetTipStyle: Int): Boolean {
            // Masks to bit 0, so tipStyle 3 matches SOURCE (1) and tipStyle 2 matches NORMAL (0);
            // a target above 1 never matches.
            return (tipStyle and 1) == targetTipStyle
        }
    }
}
