/*
 * Runs once, after the gift image is laid out. It copies the image's width and height onto the
 * animation view and the animated image so they match it, then unregisters itself from the image's
 * tree observer.
 */
package com.dorbetia.live.gift.view

import android.view.ViewTreeObserver
import com.dorbetia.live.databinding.ViewGiftItemBinding

internal class GiftItemViewGlobalLayoutListener(private val binding: ViewGiftItemBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.ivGift.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // 动画控件与礼物图片保持同样的宽高
        binding.animView.layoutParams?.apply {
            width = binding.ivGift.width
            height = binding.ivGift.height
        }
        binding.animView.setSize(binding.ivGift.width, binding.ivGift.height, false)
        binding.ivAnim.layoutParams?.apply {
            width = binding.ivGift.width
            height = binding.ivGift.height
        }
    }
}
