/*
 * Drives the gift description animation: the view gets its gift and item as the animation starts,
 * and when it ends the fragment's animating flag is cleared before the selected gift is rechecked.
 */
package com.dorbetia.live.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftDescItem
import com.dorbetia.live.gift.view.GiftDescView

class GiftDescAnimListener(
    private val view: GiftDescView,
    private val gift: Gift,
    private val descItem: GiftDescItem,
    private val fragment: GiftDialogFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.setGiftDescItem(gift, descItem)
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.giftDescDoAnim = false
        fragment.checkSelectGift()
    }
}
