/*
 * Strategy that corner views call from construction, size changes, setRadius and drawing, each
 * time passing their delegate so one implementation serves any host.
 */
package com.dorbetia.live.base.zpbaseui.widget.corner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

interface CornerViewImpl {
    fun init(
        delegate: CornerViewDelegate,
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    )

    fun dispatchDraw(delegate: CornerViewDelegate, canvas: Canvas?)
    fun onSizeChanged(delegate: CornerViewDelegate, w: Int, h: Int, oldw: Int, oldh: Int)
    fun setRadius(delegate: CornerViewDelegate, radius: Float)
}
