/*
 * Animation listener that removes the first-run animation image and its mask from the layout once
 * the animation ends.
 */
package com.dorbetia.live.gift

import android.view.View
import android.view.animation.Animation
import com.dorbetia.live.databinding.FragmentNewGiftDialogBinding

class FirstTranAnimListener(private val binding: FragmentNewGiftDialogBinding): Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // GONE rather than INVISIBLE, so neither view keeps its layout space.
        binding.ivAnimFirst.visibility = View.GONE
        binding.viewAnimMask.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
