/*
 * Names the four kinds of ranking list a rank screen can show.
 */
package com.dorbetia.live.bean.rank.ui

enum class RankUIType {
    /**
     * 贡献榜
     */
    CONTRIBUTION,

    /**
     * 热门榜
     */
    RECOMMEND,

    /**
     * 房间贡献榜
     */
    ROOM_CONTRIBUTION,

    /**
     * 萌新榜
     */
    ROOKIE
}
