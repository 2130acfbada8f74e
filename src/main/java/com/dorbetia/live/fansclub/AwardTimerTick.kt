/*
 * Countdown tick that shows remaining minutes and seconds in the fragment's boost-task binding
 * while any unit is positive; hours are checked but never shown.
 */
package com.dorbetia.live.fansclub

import android.view.View

internal class AwardTimerTick(
    private val fragment: FansClubTaskFragment
) : Function3<Long, Long, Long, Unit> {

    override fun invoke(hours: Long, minutes: Long, seconds: Long) {
        if (hours > 0 || minutes > 0 || seconds > 0) {
            var min = "$minutes"
            var sec = "$seconds"
            // Single digits get a leading zero, so 5 minutes shows as "05".
            if (minutes < 10) min = "0$minutes"
            if (seconds < 10) sec = "0$seconds"
            fragment.boostTaskBinding?.apply {
                this@apply.remainMin.text = min
                this@apply.remainSecond.text = sec
            }
        } else {
            // Only once every unit is zero or below is the achievement layout hidden.
            fragment.boostTaskBinding?.taskAchieveLayout?.visibility = View.GONE
        }
    }
}
