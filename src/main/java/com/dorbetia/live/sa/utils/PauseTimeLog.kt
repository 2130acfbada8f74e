/*
 * Lazily builds a debug message for a home ON_PAUSE event. The millisecond time is formatted as a
 * date with the given pattern.
 */
package com.dorbetia.live.sa.utils

import com.blankj.utilcode.util.TimeUtils

internal class PauseTimeLog(
    private val time: Long
) : () -> Any {
    override fun invoke(): Any {
        return "onHomeLifecycleEvent.ON_PAUSE: " +
                "before: ${
                    TimeUtils.getSafeDateFormat("yyyy=MM-dd hh:mm:ss").format(time)
                }"
    }
}
