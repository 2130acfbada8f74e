/*
 * Fixed integer codes, one per messaging setting, numbered 1 to 4.
 */
package com.im.entity

object ImSettingConstant {
    const val IM_OPEN = 1
    const val ONLY_FRIENDS = 2
    const val ONLY_STREAMERS = 3
    const val CAN_STRANGER = 4
}
