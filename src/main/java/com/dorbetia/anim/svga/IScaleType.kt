package com.dorbetia.anim.svga

import android.widget.FrameLayout

/**
 * The shown implementations change the passed params in place and return that same object. They
 * leave them unchanged when both computed sizes are non-positive.
 */
interface IScaleType {
    /**
     * @param layoutWidth zpSvgaView matchParent width
     * @param layoutHeight zpSvgaView matchParent height
     * @param videoWidth svga.videoWidth
     * @param videoHeight svga.videoHeight
     * @param layoutParams svgaImageView.layoutParams
     * @return new svgaImageView.layoutParams
     */
    fun getLayoutParam(
        layoutWidth: Int,
        layoutHeight: Int,
        videoWidth: Int,
        videoHeight: Int,
        layoutParams: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams
}
