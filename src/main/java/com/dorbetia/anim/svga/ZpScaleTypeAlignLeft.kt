/*
 * Sizes the SVGA child to the parent's full height, takes its width from the video aspect ratio,
 * and pins it to the left edge. The parent width plays no part.
 */
package com.dorbetia.anim.svga

import android.view.Gravity
import android.widget.FrameLayout

class ZpScaleTypeAlignLeft: IScaleType {
    override fun getLayoutParam(
        layoutWidth: Int,
        layoutHeight: Int,
        videoWidth: Int,
        videoHeight: Int,
        layoutParams: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams {
        val (width, height) = getFitSize(layoutWidth, layoutHeight, videoWidth, videoHeight)
        if (width > 0 || height > 0) {
            layoutParams.width = width
            layoutParams.height = height
            layoutParams.gravity = Gravity.LEFT
        }
        return layoutParams
    }

    /**
     * 左边居中适应
     */
    private fun getFitSize(viewW: Int, viewH: Int, videoW: Int, videoH: Int): Pair<Int, Int>  {
        val videoRatio = videoW.toFloat() / videoH.toFloat()
        // Example: a 500x1000 video gives a ratio of 0.5, so a 1920-high parent yields 960x1920,
        // and toInt truncates any fraction.
        return Pair((viewH * videoRatio).toInt(), viewH)
    }
}
