/*
 * Countdown tick that does nothing until all three units reach zero or below, then shows the task
 * launch.
 */
package com.dorbetia.live.fansclub

internal class LaunchCountDownTick(
    private val fragment: FansClubTaskFragment
) : Function3<Long, Long, Long, Unit> {

    override fun invoke(hours: Long, minutes: Long, seconds: Long) {
        if (minutes <= 0 && seconds <= 0 && hours <= 0) {
            fragment.showTaskLaunch()
        }
    }
}
