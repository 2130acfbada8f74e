/*
 * Paints a translucent overlay with a rectangular hole over a target view, expanded by horizontal
 * and vertical padding. On each layout, caculatePos stores the target's top-left corner relative
 * to this view. Each draw paints the overlay on its own layer, clears the padded target bounds,
 * then reports the hole to atLocationListener. Setters only store values, and nothing is
 * recomputed until the next layout.
 */
package com.dorbetia.live.base.widget.shadow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Xfermode
import android.util.AttributeSet
import android.view.View
import com.dorbetia.android.utils.dpf

class ShadowRectMaskView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle) {
    private var holePosX = 0
    private var holePosY = 0
    private var radius = 0
    private var shadowView: View? = null
    /**
     * Default paddings are 8dp sideways and 10dp vertically, added on each side of the target.
     */
    private var paddingHorizontal: Float = 8.dpf
    private var paddingVertical: Float = 10.dpf
    private var bgColor = 0x77000000

    private val paint = Paint()
    private val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    init {
        paint.color = bgColor
        paint.isAntiAlias = true
    }

    fun setBgColor(color: Int) {
        bgColor = color
        paint.color = bgColor
    }

    fun setShadowView(view: View) {
        shadowView = view
    }

    fun setShadowPadding(horizontal: Float, vertical: Float) {
        paddingHorizontal = horizontal
        paddingVertical = vertical
    }

    private fun caculatePos() {
        shadowView?.let {
            IntArray(2).also { tmpArR -> it.getLocationOnScreen(tmpArR) }
                .also { shadowViewLoc ->
                    IntArray(2).also { tmpArR -> getLocationOnScreen(tmpArR) }.also { localLoc ->
                        holePosX = shadowViewLoc[0] - localLoc[0]
                        // Both positions are screen coordinates, so the difference is the target's
                        // offset inside this view: a target at (40, 300) and this view at (0, 100)
                        // give (40, 200).
                        holePosY = shadowViewLoc[1] - localLoc[1]
                    }
                }
        }
    }

    // 监听镂空位置变化
    var atLocationListener: ((x: Int, y: Int, width: Int, height: Int) -> Unit)? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        caculatePos()
    }

    override fun onDraw(canvas: Canvas) {
        // A layer of its own keeps CLEAR to the mask, so the hole shows what lies below it.
        val count = canvas.saveLayer(null, null)
        canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), paint)
        paint.xfermode = xfermode
        // Without a target, the hole is just the padding around this view's origin, since position
        // and size fall back to zero.
        canvas.drawRect(
            holePosX - paddingHorizontal,
            holePosY - paddingVertical,
            holePosX + (shadowView?.width?.toFloat() ?: 0F) + paddingHorizontal,
            holePosY + (shadowView?.height?.toFloat() ?: 0F) + paddingVertical,
            paint
        )
        paint.xfermode = null
        canvas.restoreToCount(count)
        // Runs on every draw and passes the unpadded top-left corner with the target's measured
        // size, not the padded rectangle that was cleared.
        atLocationListener?.invoke(
            holePosX,
            holePosY,
            shadowView?.measuredWidth ?: 0,
            shadowView?.measuredHeight ?: 0
        )
    }
}
