package com.dorbetia.weibo.stat

/**
 * 微博的通知入口来源
 * @property source String 给数据中心看的
 */
enum class WeiboNoticeSource(val source : String) {
    /**
     * 未读消息行
     */
    UnreadMessage("未读消息行"),
    /**
     * 通知铃铛
     */
    NoticeIcon("通知铃铛"),
}
