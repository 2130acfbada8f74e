/*
 * Holds a conversation's chat permissions, remaining greeting count and safe-mode settings parsed
 * by Gson, plus a result code that canChatWithAudit also consults.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName
import com.lorrelix.social.xjfad.im.IM

/**
 * canChat, remainCount, chatReason and result are var, so they can be changed after parsing.
 */
data class ChatInfo(

        @SerializedName("can_chat")
        var canChat: Boolean = false,

        @SerializedName("remain_count")
        var remainCount: Int = 0,

        @SerializedName("safe_mode")
        val safeMode: Int = 0,

        @SerializedName("can_private")
        val canSafeMode: Boolean = false,

        @SerializedName("private_bubble")
        val safeModeTips: String? = null,

        @SerializedName("is_show_tips")
        val isShowTips: Boolean = false,

        @SerializedName("is_close_chat")
        val isCloseChat: Boolean = false,

        @SerializedName("chat_reason")
        var chatReason: String? = null,

        @SerializedName("is_show_apply")
        val isShowApply: Int = 0,

        @SerializedName("result")
        var result: Int = 0

) {

        /** 是否能聊
         * @return true：可聊；false:不可聊
         */
        fun canChatWithAudit(): Boolean {
                // Even with canChat false, a result that IM.isAuditMsg accepts still yields true.
                return canChat || IM.isAuditMsg(result)
        }

}
