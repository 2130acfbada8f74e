/*
 * Animator listener for showing the gift description: the view is made visible as the animation
 * starts, and at the end the fragment's flag is cleared and selection rechecked.
 */
package com.dorbetia.live.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.dorbetia.live.gift.view.GiftDescView

/**
 * showGiftDescView 显示礼物说明
 */
class ShowGiftDescListener(
    private val view: GiftDescView,
    private val fragment: GiftDialogFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.giftDescDoAnim = false
        fragment.checkSelectGift()
    }
}
