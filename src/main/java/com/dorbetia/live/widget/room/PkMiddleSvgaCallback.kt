/*
 * Stops the middle PK SVGA animation once it finishes playing.
 */
package com.dorbetia.live.widget.room

import com.opensource.svgaplayer.SimpleSVGACallback

/**
 * PK中间动画回调
 */
class PkMiddleSvgaCallback(private val layout: PkAnimLayout) :
    SimpleSVGACallback() {
    override fun onFinished() {
        layout.binding.svgaPkAnimMiddle.cancel()
    }
}
