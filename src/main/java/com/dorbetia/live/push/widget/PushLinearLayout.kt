/*
 * Draws its children as a normal LinearLayout, except that it skips all child drawing while the
 * shared RoomPlayerViewControl.disableDraw flag is set.
 */
package com.dorbetia.live.push.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout

import com.dorbetia.live.widget.room.RoomPlayerViewControl

class PushLinearLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : LinearLayout(context, attributeSet, style) {

    override fun dispatchDraw(canvas: Canvas) {
        if (RoomPlayerViewControl.disableDraw) {
            return
        }
        super.dispatchDraw(canvas)
    }
}
