/*
 * Rank type codes 1 to 4, plus RankTypeRange, an annotation kept at runtime for parameters,
 * properties and fields.
 */
package com.dorbetia.live.bean.rank

object RankType {
    //房间榜
    const val ROOM = 1
    //平台榜(财富榜)
    const val PLATFORM_USER = 2
    //平台榜(魅力榜)
    const val PLATFORM_STREAMER = 3
    //今日排行榜
    const val TODAY = 4

    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
    @Retention
    annotation class RankTypeRange
}
