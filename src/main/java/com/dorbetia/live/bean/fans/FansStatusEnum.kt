/*
 * Integer codes for club membership state, compared against status fields.
 */
package com.dorbetia.live.bean.fans

object FansStatusEnum {
    /**
     * 未加入
     */
    const val NONE = 0

    /**
     * 已加入
     */
    const val NORMAL = 1

    /**
     * 被团长强制移除粉丝团
     */
    const val FROZEN = 2
}
