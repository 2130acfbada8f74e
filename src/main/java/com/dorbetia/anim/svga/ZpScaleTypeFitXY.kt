package com.dorbetia.anim.svga

import android.view.Gravity
import android.widget.FrameLayout

/**
 * 拉伸铺满：视频不保持宽高比，宽高都与视图一致
 */
class ZpScaleTypeFitXY: IScaleType {
    override fun getLayoutParam(
        layoutWidth: Int,
        layoutHeight: Int,
        videoWidth: Int,
        videoHeight: Int,
        layoutParams: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams {
        // The svga view takes the whole view; the drawing is stretched to it on both axes.
        if (layoutWidth > 0 || layoutHeight > 0) {
            layoutParams.width = layoutWidth
            layoutParams.height = layoutHeight
            layoutParams.gravity = Gravity.CENTER
        }
        return layoutParams
    }
}
