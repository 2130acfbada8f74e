package com.dorbetia.rtc.api.data

/**
 * Each subclass passes its uid up, so uid is readable without matching the subtype; Failure's
 * extraInfo may be null.
 */
sealed class RtcPlayStreamEvent(open val uid: Int) {

    /**
     * 成功
     * @param uid 播流成功的UID
     */
    data class Success(
        override val uid: Int
    ): RtcPlayStreamEvent(uid)

    /**
     * 失败
     * @param uid 播流失败的UID
     */
    data class Failure(
        override val uid: Int,
        val extraInfo: String?
    ): RtcPlayStreamEvent(uid)

    /**
     * 开始拉流
     * @param uid 对应的UID
     */
    data class Start(
        override val uid: Int,
    ): RtcPlayStreamEvent(uid)

    /**
     * 结束拉流
     * @param uid 对应的UID
     */
    data class End(
        override val uid: Int,
    ): RtcPlayStreamEvent(uid)

    /**
     * 加载中
     * @param uid 对应的UID
     */
    data class Loading(
        override val uid: Int,
    ): RtcPlayStreamEvent(uid)

}
