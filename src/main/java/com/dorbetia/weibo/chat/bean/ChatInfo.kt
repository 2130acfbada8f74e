/*
 * Gson model of a user's chat permissions and chat-page display switches, read from snake_case
 * JSON keys through SerializedName. Every constructor parameter has a default, so Kotlin emits a
 * no-arg constructor and keys missing from the JSON keep false, 0 or null.
 */
package com.dorbetia.weibo.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * Only canChat, remainCount and chatReason are var, so only these can be changed after parsing.
 */
data class ChatInfo(
    /**
     * 是否可私信
     */
    @SerializedName("can_chat")
    var canChat: Boolean = false,
    /**
     * 私信次数
     */
    @SerializedName("remain_count")
    var remainCount: Int = 0,
    /**
     * 0安全模式 1非安全模式
     */
    @SerializedName("safe_mode")
    val safeMode: Int = 0,
    /**
     * 表示是否显示非安全模式开关
     */
    @SerializedName("can_private")
    val canSafeMode: Boolean = false,

    @SerializedName("private_bubble")
    val safeModeTips: String? = null,

    /**
     * 是否显示聊天页Banner
     */
    @SerializedName("is_show_tips")
    val isShowTips: Boolean = false,

    /**
     * 是否关闭下方联系人消息输入框
     */
    @SerializedName("is_close_chat")
    val isCloseChat: Boolean = false,

    /**
     * 关闭消息输入框的文案
     */
    @SerializedName("chat_reason")
    var chatReason: String? = null,

    /**
     * 是否显示主动申请优质资源位
     * 1 其他值不显示
     */
    @SerializedName("is_show_apply")
    val isShowApply: Int = 0
)
