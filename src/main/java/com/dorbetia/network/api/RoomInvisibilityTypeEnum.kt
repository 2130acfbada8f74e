package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 *    Desc:
 *      隐身类型 (the codes of live.base.bean.account.InvisibilityType)
 */
@Serializable
enum class RoomInvisibilityTypeEnum(val value: Int) {
    NO(0),

    /** 用户不可见 */
    ACCOUNT(1),

    /** 房间不可见 */
    ROOM(2),

    /** 房间内粉丝不可见 */
    FAN(3);

    /**
     * Gives the numeric code, not the constant name.
     */
    override fun toString(): String {
        return value.toString()
    }
}
