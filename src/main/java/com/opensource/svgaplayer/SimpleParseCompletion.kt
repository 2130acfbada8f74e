/*
 * Base ParseCompletion that only logs each callback under the SVGA tag; subclasses override what
 * they need.
 */
package com.opensource.svgaplayer

import android.util.Log

open class SimpleParseCompletion : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        Log.d("SVGA", "onComplete")
    }

    override fun onError() {
        Log.d("SVGA", "onError")
    }
}
