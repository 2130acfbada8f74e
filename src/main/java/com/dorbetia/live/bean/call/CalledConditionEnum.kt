/*
 * Maps each who-may-call-me setting to the integer condition code it carries.
 */
package com.dorbetia.live.bean.call

enum class CalledConditionEnum(val condition:Int) {
    ALL(1),
    FRIEND(2),
    NONE(3)
}
