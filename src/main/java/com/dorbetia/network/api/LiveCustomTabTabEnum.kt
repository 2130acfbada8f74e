/*
 * Enumerates tab kinds, each paired with a fixed integer code.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class LiveCustomTabTabEnum(val value: Int) {
    /** 社交 */
    COCIAL(4),
    /** 关注 */
    FOLLOW(5),
    /** 直播 */
    LIVE(1),
    /** 消息 */
    MESSAGE(2),
    /** 个人 */
    PERSONAL(3),
    /** 发布 */
    PUBLISH(6),
    ;

    /**
     * Yields the numeric code, so COCIAL becomes "4" in string templates.
     */
    override fun toString(): String {
        return value.toString()
    }
}
