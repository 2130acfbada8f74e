// Stand-in for SVGAPlayer (com.opensource.svgaplayer), an SVGA animation player no registry serves:
// the playback events of an SVGAImageView / SVGARender.
package com.opensource.svgaplayer

interface SVGACallback {
    fun onPause()

    fun onFinished()

    fun onRepeat()

    /** percentage is (frame + 1) / frames, so the last frame gives 1.0. */
    fun onStep(frame: Int, percentage: Double)
}
