/*
 * Gives corner implementations access to host view methods; each corner view forwards these calls
 * to itself.
 */
package com.dorbetia.live.base.zpbaseui.widget.corner

import android.graphics.Paint
import android.view.ViewOutlineProvider

interface CornerViewDelegate {
    fun invalidate()
    fun setOutlineProvider(provider: ViewOutlineProvider)
    fun setClipToOutline(clipToOutline: Boolean)
    fun setLayerType(layerType: Int, paint: Paint?)
    fun setWillNotDraw(willNotDraw: Boolean)
}
