/*
 * Animator listener for hiding the gift description: when the animation ends it empties and hides
 * the view, then clears the fragment's flag and rechecks selection.
 */
package com.dorbetia.live.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.dorbetia.live.gift.view.GiftDescView

/**
 * hideGiftDescView 隐藏礼物说明
 */
class HideGiftDescListener(
    private val view: GiftDescView,
    private val fragment: GiftDialogFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.clear()
        view.visibility = View.GONE
        fragment.giftDescDoAnim = false
        fragment.checkSelectGift()
    }
}
