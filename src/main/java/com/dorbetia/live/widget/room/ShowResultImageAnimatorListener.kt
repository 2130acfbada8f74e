/*
 * Makes the given result image visible as soon as the animation starts; a null image view is
 * skipped.
 */
package com.dorbetia.live.widget.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

/**
 * 比赛结果右侧结果图片：动画开始时显示
 */
class ShowResultImageAnimatorListener(
    private val ivRightResultEnd: ImageView?
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        ivRightResultEnd?.visibility = View.VISIBLE
    }

}
