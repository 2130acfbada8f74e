/*
 * Rounds this View's corners by passing the work to a CornerViewApi21Impl helper. The constructor
 * hands the helper the radius attributes: one uniform radius, four physical corners and four
 * start/end corners, together with the layout direction. Size changes are forwarded to the helper.
 * The helper's beforeDraw hook runs before anything is painted, and setRadius lets code change the
 * radius later.
 */
package com.dorbetia.sawa.base.zpbaseui.widget.corner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.dorbetia.common.widget.R
import com.dorbetia.sawa.base.extension.isRtl

/**
 * Description: A View with rounded corners
 */
class RoundCornerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val impl: CornerViewApi21Impl = CornerViewApi21Impl(this)

    init {
        // Layout direction is read only once, here. A later direction change is not passed on to
        // the helper by this class.
        impl.init(
            context,
            attrs,
            defStyleAttr,
            R.styleable.RoundCornerView,
            R.styleable.RoundCornerView_round_corner_radius,
            R.styleable.RoundCornerView_round_corner_top_left_radius,
            R.styleable.RoundCornerView_round_corner_top_right_radius,
            R.styleable.RoundCornerView_round_corner_bottom_left_radius,
            R.styleable.RoundCornerView_round_corner_bottom_right_radius,
            R.styleable.RoundCornerView_round_corner_top_start_radius,
            R.styleable.RoundCornerView_round_corner_top_end_radius,
            R.styleable.RoundCornerView_round_corner_bottom_start_radius,
            R.styleable.RoundCornerView_round_corner_bottom_end_radius,
            isRtl()
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The helper is notified after View's own size handling has run.
        impl.onSizeChanged(w, h, oldw, oldh)
    }

    override fun draw(canvas: Canvas) {
        // This must come before super.draw, because that call paints the background, the content
        // and the children. Canvas changes made after it would not affect them.
        impl.beforeDraw(canvas)
        super.draw(canvas)
    }

    /**
     * 设置统一圆角角度
     */
    fun setRadius(radius: Float) {
        // The new radius is only forwarded to the helper. This class does not call invalidate
        // itself.
        impl.setRadius(radius)
    }
}
