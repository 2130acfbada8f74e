/*
 * An SVGA player callback whose onFinished override does nothing.
 */
package com.dorbetia.live.widget

import com.opensource.svgaplayer.SimpleSVGACallback

class AwardStatusSvgaCallback : SimpleSVGACallback() {
    override fun onFinished() {
        // do nothing
    }
}
