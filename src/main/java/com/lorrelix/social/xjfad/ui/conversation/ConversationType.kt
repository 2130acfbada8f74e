package com.lorrelix.social.xjfad.ui.conversation

/**
 * The adapter uses ordinal as the view type. Ordinals start at 0, so ANNOUNCE is 0.
 */
enum class ConversationType {
    //1 公告
    ANNOUNCE,
    //2 系统消息
    MESSAGE,
    //3 消息
    LIVE_NORMAL,
    //4 开通消息通知
    NOTIFICATION,
    //5 运营消息
    OPERATOR,
    //6 清除会话
    CLEAR,
    //7 消息列表标题
    TITLE,
    //8 空View
    EMPTY,
}
