/*
 * Animator listener that loads the new gift and item into the view as the animation starts and
 * hands control back to the fragment when it ends.
 */
package com.dorbetia.live.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftDescItem
import com.dorbetia.live.gift.view.GiftDescView

/**
 * changeGiftDesc 切换
 */
class ChangeGiftDescListener(
    private val view: GiftDescView,
    private val gift: Gift,
    private val descItem: GiftDescItem,
    private val fragment: GiftDialogFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.setGiftDescItem(gift, descItem)
    }

    override fun onAnimationEnd(animation: Animator) {
        // Cleared before checkSelectGift is called, so that call sees the description animation as
        // finished.
        fragment.giftDescDoAnim = false
        fragment.checkSelectGift()
    }
}
