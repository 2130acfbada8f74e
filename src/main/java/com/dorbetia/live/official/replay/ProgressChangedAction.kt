package com.dorbetia.live.official.replay

import android.widget.SeekBar
import android.widget.TextView
import com.dorbetia.live.R

/**
 * Shows the current position and duration, and moves the seek bar unless the user is dragging it.
 */
internal class ProgressChangedAction(
    private val fragment: LiveReplayFragment,
    private val pos: Long,
    private val duration: Long
) : () -> Unit {

    override fun invoke() {
        fragment.view!!.findViewById<TextView>(R.id.tv_time).text = "${fragment.generateTime(pos)}/${fragment.generateTime(duration)}"
        // While the user drags the seek bar, only the time text updates so the thumb is not pulled
        // from under the finger.
        if (!fragment.isTrackingTouch) {
            fragment.view!!.findViewById<SeekBar>(R.id.seek_player).apply {
                // Progress is a percentage of duration, e.g. pos 30000 of duration 120000 gives
                // 25; while the duration is not yet known (0) the progress stays at 0.
                progress = if (duration > 0) (pos * 100 / duration).toInt() else 0
            }
        }
    }

}
