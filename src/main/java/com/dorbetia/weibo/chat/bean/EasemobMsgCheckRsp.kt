package com.dorbetia.weibo.chat.bean

/**
 * 消息检测返回
 */
data class EasemobMsgCheckRsp(
    var can_chat: Boolean?
)
