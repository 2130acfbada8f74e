package com.opensource.svgaplayer

/**
 * Extends SVGACallback with cancel, error and start hooks that default to doing nothing.
 */
interface ISVGACallback : SVGACallback {
    fun onCancel() = Unit
    fun onError() = Unit
    fun onStart() = Unit
}
