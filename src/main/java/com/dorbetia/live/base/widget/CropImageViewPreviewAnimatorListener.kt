/*
 * Calls startPreviewAnim on the given CropImageView whenever an animator using this listener ends.
 */
package com.dorbetia.live.base.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CropImageViewPreviewAnimatorListener(private val cropImageView: CropImageView) : AnimatorListenerAdapter() {
    /**
     * Android also calls this after a cancel, so cancelling still triggers the preview call.
     */
    override fun onAnimationEnd(animation: Animator) {
        cropImageView.startPreviewAnim()
    }
}
