/*
 * Shows the right-side result end image when the animator it listens to starts, so the image stays
 * hidden until then.
 */
package com.dorbetia.live.widget.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

/**
 * 动画开始时显示右侧结果结束图标的动画监听
 */
class RightResultEndShowListener(private val ivRightResultEnd: ImageView?) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // A null image view makes this a no-op.
        ivRightResultEnd?.visibility = View.VISIBLE
    }
}
