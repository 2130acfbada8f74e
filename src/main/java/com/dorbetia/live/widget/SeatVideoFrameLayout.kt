/*
 * Frame layout whose children stop drawing while the shared RoomPlayerViewControl.disableDraw flag
 * is set.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorbetia.live.widget.room.RoomPlayerViewControl

class SeatVideoFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun dispatchDraw(canvas: Canvas) {
        // Returning here skips only child drawing, because View.draw still paints this layout's
        // own background.
        if (RoomPlayerViewControl.disableDraw) return
        super.dispatchDraw(canvas)
    }
}
