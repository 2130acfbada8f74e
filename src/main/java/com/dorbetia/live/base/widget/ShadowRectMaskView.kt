/*
 * Dims the whole view with a translucent fill and clears a padded rectangle over a target view so
 * the target shows through. After setShadowView, each onLayout turns the target's screen position
 * into this view's coordinates. onDraw cuts the hole at that position, and after every draw
 * atLocationListener receives the hole's origin and the target's measured size.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Xfermode
import android.util.AttributeSet
import android.view.View
import com.dorbetia.live.base.utils.dp2px

class ShadowRectMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var holePosX = 0
    private var holePosY = 0
    /**
     * Target whose bounds size the hole; while it is null, only a rectangle the size of the
     * padding is cleared at the last computed position.
     */
    private var shadowView: View? = null
    private var paddingHorizontal = 0f
    private var paddingVertical = 0f
    private var bgColor = 0

    init {
        paddingHorizontal = dp2px(8).toFloat()
        paddingVertical = dp2px(10).toFloat()
        bgColor = 0x77000000
    }

    private val paint = Paint()
    private val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private var radius = 0

    /**
     * Runs after the first init block because initializers and init blocks run in source order, so
     * bgColor already holds its default here.
     */
    init {
        paint.color = bgColor
        paint.isAntiAlias = true
    }

    /**
     * Sets the paint directly but does not invalidate, so the new color shows on the next draw.
     */
    fun setBgColor(color: Int) {
        bgColor = color
        paint.color = bgColor
    }

    var atLocationListener: ((centerX: Int, centerY: Int, w: Int, h: Int) -> Unit)? = null

    private fun caculatePos() {
        shadowView?.let {
            val groupLoc = IntArray(2)
            val selfLoc = IntArray(2)

            it.getLocationOnScreen(groupLoc)
            this@ShadowRectMaskView.getLocationOnScreen(selfLoc)

            // Subtracting screen positions gives the target's top-left in this view's coordinates:
            // a target at (120, 300) and this view at (0, 50) give a hole at (120, 250).
            holePosX = groupLoc[0] - selfLoc[0]
            holePosY = groupLoc[1] - selfLoc[1]
        }
    }


    fun setShadowView(view: View) {
        shadowView = view
    }

    fun setShadowPadding(horizontal: Float, vertical: Float) {
        paddingHorizontal = horizontal
        paddingVertical = vertical
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        caculatePos()
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.apply {
            // The mask is drawn in a layer of its own, so CLEAR empties only the mask and the hole
            // shows what lies below it.
            val count = saveLayer(null, null)
            drawRect(0f, 0f, this@ShadowRectMaskView.width.toFloat(), this@ShadowRectMaskView.height.toFloat(), paint)
            // 用 CLEAR 模式在遮罩上挖出 shadowView 所在的区域
            paint.xfermode = xfermode
            drawRect(
                holePosX.toFloat() - paddingHorizontal,
                holePosY.toFloat() - paddingVertical,
                holePosX.toFloat() + (shadowView?.width?.toFloat() ?: 0f) + paddingHorizontal,
                holePosY.toFloat() + (shadowView?.height?.toFloat() ?: 0f) + paddingVertical,
                paint
            )
            // Reset so that the next onDraw fills the backdrop normally instead of clearing it.
            paint.xfermode = null
            restoreToCount(count)
        }
        // Passes the unpadded top-left offset of the hole and the target's measured size, while
        // the hole itself uses the laid-out width and height.
        atLocationListener?.invoke(
            this.holePosX,
            this.holePosY,
            this.shadowView?.measuredWidth ?: 0,
            this.shadowView?.measuredHeight ?: 0
        )
    }
}
