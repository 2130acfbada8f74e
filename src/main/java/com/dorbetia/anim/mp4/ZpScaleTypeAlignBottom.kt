/*
 * Layout rule that fills the container width, takes the height from the video's aspect ratio and
 * pins the result to the bottom edge; the size applied last is kept for getRealSize.
 */
package com.dorbetia.anim.mp4

import android.view.Gravity
import android.widget.FrameLayout

import com.tencent.qgame.animplayer.util.IScaleType

class ZpScaleTypeAlignBottom : IScaleType {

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
        // When both fitted sides are non-positive, the params come back untouched and the kept
        // size stays as it was, 0x0 before any successful layout.
        if (fitWidth <= 0 && fitHeight <= 0) {
            return layoutParams
        }
        val (width, height) = size
        realWidth = width
        realHeight = height
        layoutParams.width = width
        layoutParams.height = height
        layoutParams.gravity = Gravity.BOTTOM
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
        val fitWidth = layoutWidth
        // Width divided by the aspect ratio: a 1080-wide layout with a 720x1280 video gives 1080 /
        // 0.5625 = 1920, which can exceed the layout height.
        val fitHeight = (layoutWidth / (videoWidth.toFloat() / videoHeight)).toInt()
        return fitWidth to fitHeight
    }
}
