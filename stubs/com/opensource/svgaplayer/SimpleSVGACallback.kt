// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the callback adapter the app subclasses.
package com.opensource.svgaplayer

/**
 * Every event is a no-op by default, so subclasses override only the ones they handle.
 */
open class SimpleSVGACallback : ISVGACallback {
    override fun onPause() = Unit

    override fun onFinished() = Unit

    override fun onRepeat() = Unit

    override fun onStep(frame: Int, percentage: Double) = Unit

    override fun onStart() = Unit

    override fun onError() = Unit

    override fun onCancel() = Unit
}
