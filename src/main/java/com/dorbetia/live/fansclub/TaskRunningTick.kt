/*
 * Formats a running task's remaining time into the fragment's countdown text, zero-padding each
 * unit and dropping the hour field when hours are zero.
 */
package com.dorbetia.live.fansclub

internal class TaskRunningTick(
    private val fragment: FansClubTaskFragment
) : Function3<Long, Long, Long, Unit> {

    override fun invoke(
        hours: Long,
        minutes: Long,
        seconds: Long
    ) {
        val hourOfDay = if (hours <= 0) "" else if (hours < 10) "0$hours" else "$hours"
        val minOfDay = if (minutes < 10) "0$minutes" else "$minutes"
        val secOfDay = if (seconds < 10) "0$seconds" else "$seconds"
        // For example 1h 5m 9s shows "01:05:09", while 0h 5m 9s shows "05:09".
        fragment.boostTaskBinding?.taskCountDownTv?.text = if (hours > 0) {
            "$hourOfDay:$minOfDay:$secOfDay"
        } else {
            "$minOfDay:$secOfDay"
        }
    }
}
