package com.dorbetia.live.push.bean.level

/**
 * 主播排名
 */
class StreamerLevelRankingListItem {
    /**
     * 排名
     */
    var ranking: Int = 0

    /**
     * 主播 ID
     */
    var id: String = ""

    /**
     * 等级
     */
    var level: Int = 0

    /**
     * 头像
     */
    var icon: String = ""

    /**
     * 昵称
     */
    var nickname: String = ""

    /**
     * 经验值
     */
    var exp: String = ""
}
