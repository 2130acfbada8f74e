/*
 * An SVGA image view that parses the spotlight animation from assets when it is built and sets it
 * to one loop.
 */
package com.dorbetia.live.ktv.ui

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SpotlightSvgaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {
    /**
     * The view shows nothing until the parse callback sets the video item.
     */
    init {
        loops = 1
        SVGAParser.shareParser().decodeFromAssets("svga/ktv_spotlight.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                setVideoItem(videoItem)
                // Holds on frame 1 without playing, because the second argument is false.
                stepToFrame(1, false)
            }

            override fun onError() {
                // On a parse failure any running animation is stopped and no video item is set.
                stopAnimation()
            }
        })
    }
}
