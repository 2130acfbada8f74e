/*
 * Supplies a first-frame log line with the surface's toString, or "null" when no surface was
 * given.
 */
package com.dorbetia.live.widget.exoplayer.listener

import android.view.Surface

//渲染出第一帧的时候触发
internal class RenderedFirstFrameSurface(private val surface: Surface?): () -> Any {
    override fun invoke(): Any {
        return "onRenderedFirstFrame: surface=$surface"
    }
}
