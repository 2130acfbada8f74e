/*
 * Once the middle SVGA of the PK opening animation finishes playing, cancels that player in the
 * given PkAnimLayout.
 */
package com.dorbetia.live.widget.room

import com.opensource.svgaplayer.SimpleSVGACallback

/**
 * pk开始动画中间svga播放结束后取消
 */
class MiddleSvgaFinishCallback(
    private val layout: PkAnimLayout
) : SimpleSVGACallback() {
    override fun onFinished() {
        with(layout) {
            binding.svgaPkAnimMiddle.cancel()
        }
    }
}
