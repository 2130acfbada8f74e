/*
 * Throttles card clicks with one timestamp shared by every caller. canClick returns true only when
 * more than 1000 ms have passed since the last accepted click, and only accepted clicks move the
 * timestamp. Example: a click at 0 ms is accepted, 800 ms is rejected and 1001 ms is accepted.
 */
package com.dorbetia.live.fragment.adapter

import com.dorbetia.library.log.L

object RoomVHHelper {
    const val TAG = "RoomVHHelper"

    private var clickTime = 0L

    fun canClick(): Boolean {
        val b = System.currentTimeMillis() - clickTime > 1000
        if (b) {
            clickTime = System.currentTimeMillis()
        } else {
            L.d(TAG) {
                "点击太频繁，clickTime=${clickTime}, System.currentTimeMillis()=${
                    System.currentTimeMillis()
                }, diff=${
                    System.currentTimeMillis() - clickTime
                }"
            }
        }
        return b
    }
}
