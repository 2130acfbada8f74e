/*
 * Plays a combo counter animation on two TextViews that show the same "×n" text. Each combo call
 * cancels the running set and shows both views. It then waits 100 ms. Over the next 500 ms it
 * scales both views up to 1.6 and back to 1, while the second view shifts 3 dp and settles at 1
 * dp. An overshoot interpolator drives the whole set.
 */
package com.dorbetia.live.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import com.dorbetia.android.utils.dpf
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper

/**
 * 礼物连击动画
 */
class GiftComboAnimHelper(
    tvMain: TextView,
    val tvSecond: TextView,
) {
    private val textViews = listOf(tvMain, tvSecond)
    private var animSet = AnimatorSet()

    init {
        textViews.forEach {
            it.typeface = TypeFaceHelper.currentNumberTypeface
        }
    }

    /**
     * 连击
     */
    fun combo(combo: Int) {
        // Cancelling first stops two sets from running at once. Because each animator starts from
        // the view's current scale and offset, rapid repeat calls continue smoothly.
        animSet.cancel()
        textViews.forEach {
            it.visibility = View.VISIBLE
            it.text = "×$combo"
        }
        val animSX = textViews.map { ObjectAnimator.ofFloat(it, "scaleX", it.scaleX, 1.6f, 1f) }
        val animSY = textViews.map { ObjectAnimator.ofFloat(it, "scaleY", it.scaleY, 1.6f, 1f) }
        val animTX = ObjectAnimator.ofFloat(tvSecond, "translationX", tvSecond.translationX, 3.dpf, 1.dpf)
        val animTY = ObjectAnimator.ofFloat(tvSecond, "translationY", tvSecond.translationY, 3.dpf, 1.dpf)
        val scaleSet = AnimatorSet().apply {
            duration = 500
            playTogether(animSX + animSY + animTX + animTY)
        }
        animSet = AnimatorSet().apply {
            interpolator = OvershootInterpolator()
            playSequentially(ValueAnimator.ofInt(0, 1).apply { duration = 100 }, scaleSet)
            start()
        }
    }
}
