/*
 * Lists the configurable top tabs, each a numeric id with its Chinese label; no entry uses id 4.
 */
package com.dorbetia.live.home.bean

/**
 * 配置中控可以配置的顶部tab
 */
enum class LiveCustomTab(val id: Int, val text: String){
    LIVE(id = 1, text = "直播"),
    MESSAGE(id = 2, text = "消息"),
    PERSONAL(id = 3, text = "我的"),
    FOLLOW(id = 5, text = "关注"),
    PUBLISH(id = 6, text = "开播"),
    WEIBO(id = 7, text = "微博"),
    FILM_MUSIC(id = 8, text = "影音"),
}
