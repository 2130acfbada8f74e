/*
 * Sizes the SVGA child to the parent's full height, takes its width from the video aspect ratio,
 * and pins it to the right edge. The parent width plays no part.
 */
package com.dorbetia.anim.svga

import android.view.Gravity
import android.widget.FrameLayout

class ZpScaleTypeAlignRight: IScaleType {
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
            layoutParams.gravity = Gravity.RIGHT
        }
        return layoutParams
    }

    /**
     * 右边居中适应
     */
    private fun getFitSize(viewW: Int, viewH: Int, videoW: Int, videoH: Int): Pair<Int, Int>  {
        val videoRatio = videoW.toFloat() / videoH.toFloat()
        // Example: a 1000x500 video gives a ratio of 2.0, so an 800-high parent yields 1600x800,
        // which can be wider than the parent.
        return Pair((viewH * videoRatio).toInt(), viewH)
    }
}
