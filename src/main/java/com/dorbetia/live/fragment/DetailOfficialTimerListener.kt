/*
 * Reacts to official timer events: when the timer with key 16 finishes, the fragment shows its
 * recommend dialog.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.official.OfficialTimer

class DetailOfficialTimerListener(
    private val fragment: LiveDetailPullFragment
) : OfficialTimer.Listener {

    override fun onFinish(key: Int) {
        // Any other key falls through the when with no effect, and ticks are ignored.
        when (key) {
            16 -> {
                fragment.showRecommendDialog()
            }
        }
    }

    override fun onTick(key: Int, millisUntilFinished: Long) {}

}
