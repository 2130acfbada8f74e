/*
 * Filters repeat taps with one timestamp shared by every caller in the process.
 */
package com.dorbetia.live.base.utils

object ClickHelper {
    /** 无效点击:两次点击之间小于等于200毫秒为无效点击 */
    fun isValidClickV1(): Boolean {
        var isValidClick = false
        val currentTime = System.currentTimeMillis()
        val delta: Long = currentTime - lastClickTime
        // Example: last tap at 1000 ms and this one at 1150 ms gives delta 150, so the tap is
        // invalid. The first call sees lastClickTime 0, so it is valid.
        if (delta > 200) {
            isValidClick = true
        }
        // Updated even for rejected taps, so taps every 150 ms stay invalid until a pause longer
        // than 200 ms.
        lastClickTime = currentTime
        return isValidClick
    }


    var lastClickTime: Long = 0
}
