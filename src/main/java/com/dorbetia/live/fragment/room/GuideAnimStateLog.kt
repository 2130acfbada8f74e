/*
 * Formats a debug log line on the guide animation's timing: the video duration, the start delay
 * and duration of two value animators, the set's total duration and the per-frame duration.
 */
package com.dorbetia.live.fragment.room

import android.animation.AnimatorSet
import android.animation.ValueAnimator

internal class GuideAnimStateLog(
    private val mp4Duration: Long,
    private val valueAnimator: ValueAnimator,
    private val vaAfter: ValueAnimator,
    private val set: AnimatorSet,
    private val perFrameDuration: Long
) : () -> Any? {
    /**
     * Animator properties are read when this is invoked, not at construction, so the line shows
     * any changes made after the object was created.
     */
    override fun invoke(): Any = "startGuideAnim: mp4Duration=$mp4Duration, valueAnimator.startDelay=${
        valueAnimator.startDelay
    }, valueAnimator.duration=${
        valueAnimator.duration
    }, vaAfter.startDelay=${
        vaAfter.startDelay
    }, vaAfter.duration=${
        vaAfter.duration
    }, set.totalDuration=${
        set.totalDuration
    }, perFrameDuration=$perFrameDuration"
}
