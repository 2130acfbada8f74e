/*
 * Scales the SVGA child to the largest box that fits inside the parent at the video aspect ratio,
 * and centres it. This leaves empty bands along the axis where the two ratios differ.
 */
package com.dorbetia.anim.svga

import android.view.Gravity
import android.widget.FrameLayout

/**
 * ZpSvg的参考目标是video的宽高，但是视频本身绘制是参考视图（view）的宽高
 * 按照视频的比例，一般只需要和ZpSvg视图的一个边做对比，另一边可以自适应
 * 比如FitCenter，如果是视频宽高比例超越，就对比视频和视图的宽
 * 如果视频宽高比不及视图宽高比，则对比视频和视图的高
 */
class ZpScaleTypeFitCenter: IScaleType {
    override fun getLayoutParam(
        layoutWidth: Int,
        layoutHeight: Int,
        videoWidth: Int,
        videoHeight: Int,
        layoutParams: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams {
        val (width, height) = getFitCenterSize(layoutWidth, layoutHeight, videoWidth, videoHeight)
        if (width > 0 || height > 0) {
            layoutParams.width = width
            layoutParams.height = height
            layoutParams.gravity = Gravity.CENTER
        }
        return layoutParams
    }

    /**
     * 居中完整显示
     */
    private fun getFitCenterSize(viewW: Int, viewH: Int, videoW: Int, videoH: Int): Pair<Int, Int> {
        val viewRatio = viewW.toFloat() / viewH.toFloat()
        val videoRatio = videoW.toFloat() / videoH.toFloat()
        var width : Int
        var height : Int
        // A parent that is relatively wider than the video keeps the parent height; otherwise it
        // keeps the parent width. Example: a 1080x1920 parent (ratio 0.5625) with a 1334x750 video
        // (about 1.7787) takes the else branch, giving 1080x607 centred vertically.
        if (viewRatio > videoRatio) {
            //保留高度，比较参考高度
            height = viewH
            width = (viewH * videoRatio).toInt()
        } else {
            //保留宽度，比较参考宽度
            width = viewW
            height = (viewW / videoRatio).toInt()
        }
        return Pair(width, height)
    }
}
