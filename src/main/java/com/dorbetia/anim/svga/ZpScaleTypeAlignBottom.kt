/*
 * Sizes the SVGA child to the parent's full width, takes its height from the video aspect ratio,
 * and pins it to the bottom edge. The parent height plays no part.
 */
package com.dorbetia.anim.svga

import android.view.Gravity
import android.widget.FrameLayout

class ZpScaleTypeAlignBottom: IScaleType {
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
            layoutParams.gravity = Gravity.BOTTOM
        }
        return layoutParams
    }

    /**
     * 下边居中适应
     */
    private fun getFitSize(viewW: Int, viewH: Int, videoW: Int, videoH: Int): Pair<Int, Int>  {
        val videoRatio = videoW.toFloat() / videoH.toFloat()
        // Example: a 750x500 video gives a ratio of 1.5, so a 1080-wide parent yields 1080x720.
        return Pair(viewW, (viewW / videoRatio).toInt())
    }
}
