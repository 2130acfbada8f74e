/*
 * Draws a translucent overlay over its whole area and clears a circle or rounded rectangle in it
 * around an anchor. The anchor comes either from a view, read as its global visible rectangle, or
 * from a rectangle set directly. onLayout calls caculatePos to turn the anchor into the hole's
 * centre, radius and padded bounds, and onDraw paints the overlay and then erases the hole.
 * Setters only store values and request no redraw, so changes show after the next layout and draw.
 */
package com.dorbetia.live.base.widget.shadow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Xfermode
import android.util.AttributeSet
import android.view.View
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.toRectF
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import kotlin.math.max

class ShadowCircleMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * When set, its global visible rectangle replaces any rectangle given to setAnchor(Rect) on
     * every layout.
     */
    private var anchorView: View? = null
    var holePaddingHorizontal: Int = 0
        private set
    var holePaddingVertical: Int = 0
        private set
    private var holePosX = 0
    private var holePosY = 0
    private var radius = 0

    private var bgColor = 0x77000000
    private val paint = Paint()
    private val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    /**
     * Starts true; setRadius switches to the rounded rectangle for good, since nothing sets this
     * back to true.
     */
    private var isCircle = true
    private var anchorRect = Rect()
    private var anchorPaddingRect = RectF()

    init {
        init()
    }

    private fun init() {
        paint.color = bgColor
        paint.isAntiAlias = true
    }

    /**
     * 设置圆角，做圆角矩形镂空
     */
    fun setRadius(radius: Int) {
        this.radius = radius
        isCircle = false
    }

    fun setBgColor(color: Int) {
        bgColor = color
        paint.color = bgColor
    }

    fun setAnchor(anchor: View) {
        anchorView = anchor
    }

    fun setAnchor(rect: Rect) {
        anchorRect = rect
    }

    private fun caculatePos() {
        anchorView?.let {
            anchorRect = it.getGlobalVisibleRect()
        }
        L.d(TAG) { "caculatePos: $anchorRect" }
        // An anchor with zero width and zero height returns early and leaves the previous hole
        // values untouched.
        if (anchorRect.width() == 0 && anchorRect.height() == 0) {
            return
        }
        // The rectangle grows by the paddings on every side, e.g. (10,20,110,80) with paddings 8
        // and 4 becomes (2,16,118,84); these global coordinates are used without offsetting by
        // this view's own position.
        anchorPaddingRect = anchorRect.toRectF().apply {
            inset(-holePaddingHorizontal.toFloat(), -holePaddingVertical.toFloat())
        }
        if (isCircle) {
            // The circle's radius ignores the paddings: a 100 by 60 anchor gives a radius of 50.
            radius = max(anchorRect.width(), anchorRect.height()) / 2
        }
        holePosX = anchorPaddingRect.centerX().toInt()
        holePosY = anchorPaddingRect.centerY().toInt()

    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        caculatePos()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), paint)
        // CLEAR erases the pixels the hole shape covers; the mode is reset afterwards so the next
        // frame's background rectangle is painted normally.
        paint.xfermode = xfermode
        if (isCircle) {
            canvas.drawCircle(holePosX.toFloat(), holePosY.toFloat(), radius.toFloat(), paint)
        } else {
            canvas.drawRoundRect(anchorPaddingRect, radius.toFloat(), radius.toFloat(), paint)
        }
        paint.xfermode = null
    }

    fun setHolePadding(paddingHorizontal: Int, paddingVertical: Int) {
        holePaddingHorizontal = paddingHorizontal
        holePaddingVertical = paddingVertical
    }

    companion object {
        private const val TAG = "ShadowCircleMaskView"
    }
}
