/*
 * Lists tab kinds, each with a numeric id and a label; the ids skip 4.
 */
package com.dorbetia.live.base.bean

enum class LiveCustomTab(val id: Int, val text: String) {
    LIVE(1, "直播"),
    MESSAGE(2, "消息"),
    PERSONAL(3, "我的"),
    FOLLOW(5, "关注"),
    PUBLISH(6, "开播"),
    WEIBO(7, "微博"),
}
