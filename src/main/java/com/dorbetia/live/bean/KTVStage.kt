/*
 * Names the three KTV room stages, each with its integer code.
 */
package com.dorbetia.live.bean

enum class KTVStage(val stage: Int) { // 0准备开始阶段 1歌曲开始阶段（开始点歌/合唱阶段）2结算阶段
    NONE(0),
    CHORUS(1),
    SETTLE(2),
    ;
}
