/*
 * Gives an image view a repeating vertical shake while it is attached to a window. An endless
 * outer value animator only restarts the shake animator at each start and repeat. Each 5.4-second
 * cycle therefore holds a 2.4-second shake followed by 3 seconds at rest, and cancelling the outer
 * animator also cancels the shake.
 */
package com.dorbetia.live.widget.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dorbetia.android.utils.dpf

class MoreLiveImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "MoreLiveImageView"
    }
    private val _2dp = 2.dpf

    /**
     * Thirteen keyframes make twelve segments over 2400 ms, so each ±2dp move takes 200 ms and the
     * view ends at translation 0.
     */
    internal val oa = ObjectAnimator.ofFloat(
        this, "translationY", 0f,
        _2dp, 0f, -_2dp, 0f, _2dp, 0f, -_2dp, 0f, _2dp, 0f, -_2dp, 0f
    ).apply {
        repeatCount = 0
        duration = 2400L
    }

    private val cycleVA = ValueAnimator.ofInt(0, 1).apply {
        repeatCount = -1
        duration = oa.duration + 3000
        addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationStart(animation: Animator) {
                oa.start()
            }

            override fun onAnimationRepeat(animation: Animator) {
                oa.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                oa.cancel()
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cycleVA.cancel()
        cycleVA.start()
    }

    override fun onDetachedFromWindow() {
        cycleVA.cancel()
        super.onDetachedFromWindow()
    }
}
