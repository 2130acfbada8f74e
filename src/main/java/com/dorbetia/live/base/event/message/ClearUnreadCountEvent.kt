package com.dorbetia.live.base.event.message

/**
 * 清空未读消息数
 * @param [clearAll] true: 全部未读消息清空
 */
@Deprecated("没用了")
class ClearUnreadCountEvent(
    val clearAll: Boolean = true
)
