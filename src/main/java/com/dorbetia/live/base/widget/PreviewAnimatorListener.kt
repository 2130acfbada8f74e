/*
 * Chains animations: when the observed animator ends, the given CropImageView starts its preview
 * animation.
 */
package com.dorbetia.live.base.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class PreviewAnimatorListener(private val cropImageView: CropImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        cropImageView.startPreviewAnim()
    }
}
