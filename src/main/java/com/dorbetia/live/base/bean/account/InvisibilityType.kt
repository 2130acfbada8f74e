/*
 * Invisibility modes, each with its integer code in type.
 */
package com.dorbetia.live.base.bean.account

enum class InvisibilityType(val type: Int) {
    NONE(0),
    /** 开启用户不可见 */
    ACCOUNT(1),
    /** 开启房间不可见 */
    ROOM(2),
    /** 开启房间内粉丝不可见 */
    FAN(3)
}
