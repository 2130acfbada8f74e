// Stand-in for SVGAPlayer (com.opensource.svgaplayer): runs the posts of a view that is drawn into an
// SVGA movie. Such a view is never attached to a window, so View.post would never run; this posts
// to the main thread instead.
package com.opensource.svgaplayer.dynamic

import android.os.Handler
import android.os.Looper
import android.view.View

@Suppress("UNUSED_PARAMETER")
class DynamicHelper(view: View) {
    private val handler = Handler(Looper.getMainLooper())

    fun post(action: Runnable): Boolean = handler.post(action)

    fun postDelayed(action: Runnable, delayMillis: Long): Boolean = handler.postDelayed(action, delayMillis)

    fun getHandler(): Handler = handler
}
