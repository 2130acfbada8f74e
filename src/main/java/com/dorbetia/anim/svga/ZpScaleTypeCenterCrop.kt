/*
 * Scales the SVGA child so it covers the whole parent at the video aspect ratio. It then centres
 * the child, so any excess extends equally past two opposite edges.
 */
package com.dorbetia.anim.svga

import android.view.Gravity
import android.widget.FrameLayout

class ZpScaleTypeCenterCrop: IScaleType {
    override fun getLayoutParam(
        layoutWidth: Int,
        layoutHeight: Int,
        videoWidth: Int,
        videoHeight: Int,
        layoutParams: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams {
        val (width, height) = getCenterCropSize(layoutWidth, layoutHeight, videoWidth, videoHeight)
        // The params come back unchanged when both computed sizes are zero or negative.
        if (width > 0 || height > 0) {
            layoutParams.width = width
            layoutParams.height = height
            layoutParams.gravity = Gravity.CENTER
        }
        return layoutParams
    }

    /**
     * 居中裁剪
     */
    private fun getCenterCropSize(viewW: Int, viewH: Int, videoW: Int, videoH: Int): Pair<Int, Int>  {
        val viewRatio = viewW.toFloat() / viewH.toFloat()
        val videoRatio = videoW.toFloat() / videoH.toFloat()
        var width : Int
        var height : Int
        // Example: a 1080x1920 parent (ratio 0.5625) with a square video (ratio 1.0) takes the
        // else branch. That gives 1920x1920, which extends 420 px past each side.
        if (viewRatio > videoRatio) {
            //保留宽度，比较参考宽度，裁剪高度
            width = viewW
            height = (viewW / videoRatio).toInt()
        } else {
            //保留高度，比较参考高度，裁剪宽度
            height = viewH
            width = (viewH * videoRatio).toInt()
        }
        return Pair(width, height)
    }
}
