package com.opensource.svgaplayer

/**
 * Forwards every event to the wrapped ISVGACallback and does nothing when it is null; being open,
 * a subclass can override chosen events and call super to keep forwarding them.
 */
open class SVGACallbackWrapper(private val callback: ISVGACallback? = null): ISVGACallback {
    override fun onFinished() {
        callback?.onFinished()
    }

    override fun onPause() {
        callback?.onPause()
    }

    override fun onRepeat() {
        callback?.onRepeat()
    }

    override fun onStep(frame: Int, percentage: Double) {
        callback?.onStep(frame, percentage)
    }

    override fun onStart() {
        callback?.onStart()
    }

    override fun onError() {
        callback?.onError()
    }

    override fun onCancel() {
        callback?.onCancel()
    }
}
