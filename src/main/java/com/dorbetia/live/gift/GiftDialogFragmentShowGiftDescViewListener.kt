/*
 * Ties the description view to its animation: the view turns visible when the animation starts,
 * and at the end the fragment's animating flag is cleared before the gift selection is rechecked.
 */
package com.dorbetia.live.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import androidx.core.view.isVisible

import com.dorbetia.live.gift.view.GiftDescView

internal class GiftDialogFragmentShowGiftDescViewListener(
    private val descView: GiftDescView,
    private val fragment: GiftDialogFragment,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        descView.isVisible = true
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.giftDescDoAnim = false
        fragment.checkSelectGift()
    }
}
