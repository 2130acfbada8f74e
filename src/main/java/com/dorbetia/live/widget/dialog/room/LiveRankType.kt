/*
 * Lists nine leaderboard kinds, each pairing a numeric code with a display label across room,
 * platform-audience and platform-streamer scopes.
 */
package com.dorbetia.live.widget.dialog.room

/**
 * Codes run 1 to 9 by period: seven days, then today, then this month, each ordered room,
 * audience, streamer.
 */
enum class LiveRankType(val type:Int,val msg:String) {
    THIS_ROOM_SEVEN_DAYS(1, "直播间用户7日榜"), //直播间用户7日榜单
    WORLD_AUDIENCE_SEVEN_DAYS(2,"平台用户7日榜"), //平台用户7日榜单
    WORLD_STREAMER_SEVEN_DAYS(3,"平台主播7日榜"), //平台主播7日榜单
    THIS_ROOM_TODAY(4,"直播间用户今日榜"),//直播间用户今日榜单
    WORLD_AUDIENCE_TODAY(5,"平台用户今日榜"), //平台用户今日榜单
    WORLD_STREAMER_TODAY(6,"平台主播今日榜"), //平台主播今日榜单
    THIS_ROOM_THIS_MONTH(7,"直播间用户当月榜"), //直播间用户当月榜单
    WORLD_AUDIENCE_THIS_MONTH(8,"平台用户当月榜"), //平台用户当月榜单
    WORLD_STREAMER_THIS_MONTH(9,"平台主播当月榜");//平台主播当月榜单

}
