package com.dorbetia.live.home.bean

/**
 * Code carries the numeric value; Offline is the follow page's offline case.
 */
enum class GuessLikePosition(val code: Int) {
    Recommend(1),// 分类-推荐页
    Search(2),//搜索页
    Follow(3),//关注页
    Offline(4)//关注页-离线
}
