/*
 * Loads live_loading.svga from assets in each view's init and plays it whenever the view is
 * visible. The parse finishes through a callback that caches the drawable and starts playback if
 * the view is already visible. Visibility changes start or stop the animation, and attach restarts
 * it once the drawable is ready. Detach clears the image, so the next start sets it again; parse
 * errors are ignored.
 */
package com.dorbetia.live.base.design.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class LiveLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): SVGAImageView(context, attrs, defStyle) {
    private var svgaDrawable: Drawable? = null
    init {
        try {
            SVGAParser(context).decodeFromAssets(
                "live_loading.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaDrawable = SVGADrawable(videoItem)
                        if (visibility == VISIBLE) {
                            startLoading()
                        }
                    }

                    override fun onError() { }
                })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun startLoading(){
        // Skips restarting an animation that is already running. The drawable is reassigned only
        // when the current one differs, e.g. after detach cleared it.
        if (isAnimating) {
            return
        }
        if (drawable as? SVGADrawable != svgaDrawable){
            setImageDrawable(svgaDrawable)
        }
        startAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            startLoading()
        } else {
            stopAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (svgaDrawable != null && visibility == VISIBLE) {
            startLoading()
        }
    }

    override fun onDetachedFromWindow() {
        setImageDrawable(null)
        super.onDetachedFromWindow()
    }
}
