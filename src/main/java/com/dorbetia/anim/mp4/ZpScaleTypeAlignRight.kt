/*
 * Layout rule that fills the container height, derives the width from the video's aspect ratio and
 * pins the result to the right edge; the size applied last is kept for getRealSize.
 */
package com.dorbetia.anim.mp4

import android.view.Gravity
import android.widget.FrameLayout

import com.tencent.qgame.animplayer.util.IScaleType

class ZpScaleTypeAlignRight : IScaleType {

    private var realWidth = 0
    private var realHeight = 0

    override fun getLayoutParam(
        layoutWidth: Int,
        layoutHeight: Int,
        videoWidth: Int,
        videoHeight: Int,
        layoutParams: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams {
        val size = getFitSize(layoutWidth, layoutHeight, videoWidth, videoHeight)
        val (fitWidth, fitHeight) = size
        // If both fitted sides are non-positive, the params are returned unchanged and getRealSize
        // keeps reporting the earlier size, 0x0 at first.
        if (fitWidth <= 0 && fitHeight <= 0) {
            return layoutParams
        }
        val (width, height) = size
        realWidth = width
        realHeight = height
        layoutParams.width = width
        layoutParams.height = height
        layoutParams.gravity = Gravity.RIGHT
        return layoutParams
    }

    override fun getRealSize(): Pair<Int, Int> {
        return realWidth to realHeight
    }

    private fun getFitSize(
        layoutWidth: Int,
        layoutHeight: Int,
        videoWidth: Int,
        videoHeight: Int
    ): Pair<Int, Int> {
        // For example, a 1920x1080 video in a 540-high layout gives 1.777… × 540, truncated to
        // 960; the width can be wider than the container.
        val fitWidth = (videoWidth.toFloat() / videoHeight * layoutHeight).toInt()
        val fitHeight = layoutHeight
        return fitWidth to fitHeight
    }
}
