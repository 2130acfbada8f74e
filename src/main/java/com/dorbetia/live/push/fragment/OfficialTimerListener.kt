/*
 * Handles official-channel countdown ticks and finishes, keyed by integer ids. Each tick updates
 * the fragment's show label, and each finish refetches channel info. Key 18 ticks set the
 * start-countdown notice and highlight its background under ten seconds, while key 19 ticks set
 * the end-countdown notice. On finish, keys 18 and 22 refetch at once, and key 19 waits until the
 * room's end timestamp.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.official.OfficialChannelManager
import com.dorbetia.live.official.OfficialTimer
import com.dorbetia.live.push.R

/**
 * 官方频道Timer监听
 */
private class OfficialTimerListener(
    private val fragment: LivePushFragment) : OfficialTimer.Listener {
    override fun onTick(key: Int, millisUntilFinished: Long) {
        when (key) {
            18 -> {
                // With 9,500 ms left the highlighted background is chosen, but with 10,000 ms it
                // is not.
                if (millisUntilFinished < 10 * 1000) {
                    fragment.officialShowLayout?.showLabel?.setNoticeBackground(true)
                } else {
                    fragment.officialShowLayout?.showLabel?.setNoticeBackground(false)
                }
                // Milliseconds are truncated to whole seconds before formatting, so 9,999 ms is
                // passed as 9.
                val desc = fragment.getString(
                    R.string.live_push_start_count_down_tips,
                    fragment.getTimeString(millisUntilFinished / 1000)
                )
                fragment.officialShowLayout?.showLabel?.setNoticeDesc(desc)
            }
            19 -> {
                val desc = fragment.getString(
                    R.string.live_push_end_count_down_tips,
                    fragment.getTimeString(millisUntilFinished / 1000)
                )
                fragment.officialShowLayout?.showLabel?.setNoticeDesc(desc)
            }
        }
    }

    override fun onFinish(key: Int) {
        when (key) {
            18 -> {
                OfficialChannelManager.getOfficialChannelInfo("start push finish")
            }
            22 -> {
                OfficialChannelManager.getOfficialChannelInfo("start push finish")
            }
            19 -> {
                var delay = 0L
                // An end timestamp of zero means no delay, and a past end time is clamped to 0.
                // For example, an end of 5000 with a current time of 4200 gives a delay of 800.
                if (fragment.curRoomEndTimestamp != 0L) {
                    delay = (fragment.curRoomEndTimestamp - TimestampUtils.getTimestamp()).coerceAtLeast(0L)
                }
                L.info(fragment.TAG, "time onFinish, delay: " + delay)
                // When the fragment has no view, the delayed refetch is never scheduled.
                val view = fragment.view ?: return
                view.postDelayed({
                    OfficialChannelManager.getOfficialChannelInfo("end push finish")
                }, delay)
            }
        }
    }
}
