/*
 * Room-list refresh intervals in seconds that Gson reads, plus the background time limit before
 * the app closes the page.
 */
package com.dorbetia.live.base.config.bean

import com.google.gson.annotations.SerializedName

/**
 * 刷新间隔（单位：秒）
 */
class RoomRefreshTime {

    /**
     * Category uses CategoryRefreshTime's own defaults, while home passes (0, 60) explicitly.
     */
    @SerializedName("category")
    var categoryTime = CategoryRefreshTime()

    /**
     * 首页房间刷新间隔
     */
    @SerializedName("home")
    var homeTime = CategoryRefreshTime(0, 60)

    /**
     * 在后台超过该时长进入关闭页面
     */
    @SerializedName("in_background")
    var inBackground: Int = 300
}
