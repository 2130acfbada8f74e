/*
 * Plays a pop animation on the digit TextViews inside one container. setNumber writes the number
 * into each of them, cancels the running set and starts a new 500 ms overshoot animation.
 * cancelCountDown hides the container at once, or when the running set ends.
 */
package com.dorbetia.live.link.pk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import com.dorbetia.android.utils.dpf

/**
 *  pk倒数动画
 */
class PkCountDownAnimHelper(private val layoutCountDown: ViewGroup) {
    private val textViews = mutableListOf<TextView>()
    private var animSet = AnimatorSet()

    /**
     * Only direct TextView children are kept. Other views are skipped, and children added later
     * are never animated.
     */
    init {
        for (i in 0 until layoutCountDown.childCount) {
            (layoutCountDown.getChildAt(i) as? TextView)?.let {
                textViews.add(it)
            }
        }
    }

    fun setNumber(number: Int) {
        animSet.cancel()
        layoutCountDown.visibility = View.VISIBLE
        textViews.forEach {
            it.text = number.toString()
        }

        // Each view scales from its current scale to 1.8 and back to 1, so a restart during an
        // animation continues without a jump.
        val animator1 = textViews.map {
            ObjectAnimator.ofFloat(it, "scaleX", it.scaleX, 1.8f, 1f)
        }
        val animator2 = textViews.map {
            ObjectAnimator.ofFloat(it, "scaleY", it.scaleY, 1.8f, 1f)
        }

        // Indexing the second TextView requires at least two TextView children, or this line
        // throws.
        val animator3 = ObjectAnimator.ofFloat(textViews[1], "translationX", textViews[1].translationX, 3.dpf, 0f)
        val animator4 = ObjectAnimator.ofFloat(textViews[1], "translationY", textViews[1].translationY, 3.dpf, 0f)

        animSet = AnimatorSet()
        animSet.duration = 500L
        animSet.interpolator = OvershootInterpolator()
        animSet.playTogether(animator1 + animator2 + animator3 + animator4)
        animSet.start()
    }

    fun cancelCountDown() {
        if (!animSet.isRunning) {
            layoutCountDown.visibility = View.GONE
            return
        }
        // Old listeners are cleared so that only the hide-on-end listener remains, and the
        // animation finishes instead of being cut short.
        animSet.removeAllListeners()
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                layoutCountDown.visibility = View.GONE
                animSet.removeListener(this)
            }
        })
    }

}
