/*
 * Resets a gift item's views as its animation starts: it hides the static gift icon, returns the
 * animated view to full size at its resting position, shows the background fully transparent, and
 * restarts the count at 1 with the count badge collapsed to zero scale.
 */
package com.dorbetia.live.gift.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.dorbetia.live.databinding.ViewGiftItemBinding
import kotlin.jvm.internal.Ref

class GiftItemViewAnimListener(
    private val binding: ViewGiftItemBinding,
    private val doAnimView: Ref.ObjectRef<View?>,
    private val giftItemView: GiftItemView
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        binding.ivGift.visibility = View.INVISIBLE
        doAnimView.element!!.apply {
            scaleX = 1.0f
            scaleY = 1.0f
            translationY = 0f
            visibility = View.VISIBLE
        }
        binding.viewBg.apply {
            alpha = 0.0f
            visibility = View.VISIBLE
        }
        giftItemView.giftCount = 1
        binding.apply {
            tvGiftCount.text = "${giftItemView.giftCount}"
            layoutGiftCount.apply {
                scaleX = 0f
                scaleY = 0f
                // The pivot sits at the top centre of the item, so any later scaling of the badge
                // grows from there.
                pivotX = giftItemView.width / 2f
                pivotY = 0f
                visibility = View.VISIBLE
            }
        }
    }
}
