/*
 * After the hide animation ends, clears the description view, removes it from layout, resets the
 * fragment's animating flag and rechecks the selected gift.
 */
package com.dorbetia.live.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.dorbetia.live.gift.view.GiftDescView

class GiftDescHideListener(private val view: GiftDescView, val fragment: GiftDialogFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.clear()
        view.visibility = View.GONE
        fragment.giftDescDoAnim = false
        fragment.checkSelectGift()
    }
}
