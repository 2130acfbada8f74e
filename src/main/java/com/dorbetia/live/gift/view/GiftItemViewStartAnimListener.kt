/*
 * When the start animation begins, resets the gift item's parts. The static gift image is hidden
 * but keeps its space, and the animating view returns to unit scale and zero offset. The
 * background is shown fully transparent, and the count badge restarts at 1 at zero scale, pivoting
 * from its top.
 */
package com.dorbetia.live.gift.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dorbetia.live.databinding.ViewGiftItemBinding
import kotlin.jvm.internal.Ref

internal class GiftItemViewStartAnimListener(
    private val binding: ViewGiftItemBinding,
    private val doAnimView: Ref.ObjectRef<View>,
    private val giftItemView: GiftItemView
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        binding.ivGift.isInvisible = true
        doAnimView.element.apply {
            scaleX = 1F
            scaleY = 1F
            translationY = 0F
            isInvisible = false
        }
        binding.viewBg.apply {
            alpha = 0F
            isVisible = true
        }
        giftItemView.giftCount = 1
        binding.tvGiftCount.text = giftItemView.giftCount.toString()
        binding.layoutGiftCount.apply {
            scaleX = 0F
            scaleY = 0F
            pivotX = giftItemView.width / 2f
            pivotY = 0F
            isVisible = true
        }
    }
}
