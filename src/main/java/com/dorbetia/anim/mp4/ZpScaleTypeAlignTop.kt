/*
 * Sizes an animation view to fill the layout width at the video's aspect ratio, pinned to the top
 * of a FrameLayout. getLayoutParam gets the size from getFitSize, writes it into the given params
 * and stores it for getRealSize.
 */
package com.dorbetia.anim.mp4

import android.view.Gravity
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.util.IScaleType

class ZpScaleTypeAlignTop : IScaleType {
    private var realWidth = 0
    private var realHeight = 0

    override fun getLayoutParam(
        layoutWidth: Int, layoutHeight: Int,
        videoWidth: Int, videoHeight: Int, layoutParams: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams {
        val fitSize = getFitSize(layoutWidth, layoutHeight, videoWidth, videoHeight)
        val fitWidth = fitSize.first
        val fitHeight = fitSize.second
        // When both sides are non-positive, the params and the stored real size are left as they
        // were.
        if (fitWidth <= 0 && fitHeight <= 0) return layoutParams
        realWidth = fitWidth
        realHeight = fitHeight
        layoutParams.width = fitWidth
        layoutParams.height = fitHeight
        layoutParams.gravity = Gravity.TOP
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
        // Example: a 720x1280 video gives a ratio of 0.5625, so a 1080-wide layout yields
        // 1080x1920; layoutHeight plays no part, so the height can exceed it.
        val videoRatio: Float = videoWidth.toFloat() / videoHeight.toFloat()
        // fit width
        val width = layoutWidth
        // set height from videoRatio
        var height: Int = (layoutWidth / videoRatio).toInt()
        return width to height
    }
}
