/*
 * Hides the first-animation image and its mask once the attached view animation finishes, while
 * start and repeat events do nothing.
 */
package com.dorbetia.live.gift

import android.view.View
import android.view.animation.Animation

import com.dorbetia.live.databinding.FragmentNewGiftDialogBinding

internal class GiftDialogFragmentFirstTranAnimListener(private val binding: FragmentNewGiftDialogBinding) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        binding.ivAnimFirst.visibility = View.GONE
        binding.viewAnimMask.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
