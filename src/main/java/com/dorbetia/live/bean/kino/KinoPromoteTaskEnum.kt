/*
 * Holds integer codes for the two promote task kinds.
 */
package com.dorbetia.live.bean.kino

object KinoPromoteTaskEnum {
    const val WATCH_LIVE = 2 // 观看时长
    const val FREE_GIFT = 1 // 赠送礼物
}
