/*
 * A ConstraintLayout whose corners are rounded by a CornerViewApi21Impl. Its constructor resolves
 * the RoundCornerConstraintLayout styleable indices and passes them to impl.init. Each size change
 * and draw pass is then forwarded to the helper, and the public setters delegate to it.
 */
package com.dorbetia.sawa.base.zpbaseui.widget.corner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorbetia.common.widget.R
import com.dorbetia.sawa.base.extension.isRtl

/**
 * 圆角 ConstraintLayout
 */
open class RoundCornerConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "RoundCornerConstraintLayout"
    }

    /**
     * Initialized before the init block below runs, because property initializers and init blocks
     * run in declaration order.
     */
    private val impl = CornerViewApi21Impl(this)

    init {
        val attrsArray = R.styleable.RoundCornerConstraintLayout
        val radiusIndex = R.styleable.RoundCornerConstraintLayout_round_corner_radius
        val topLeftRadiusIndex =
            R.styleable.RoundCornerConstraintLayout_round_corner_top_left_radius
        val topRightRadiusIndex =
            R.styleable.RoundCornerConstraintLayout_round_corner_top_right_radius
        val bottomLeftRadiusIndex =
            R.styleable.RoundCornerConstraintLayout_round_corner_bottom_left_radius
        val bottomRightRadiusIndex =
            R.styleable.RoundCornerConstraintLayout_round_corner_bottom_right_radius
        val topStartRadiusIndex =
            R.styleable.RoundCornerConstraintLayout_round_corner_top_start_radius
        val topEndRadiusIndex =
            R.styleable.RoundCornerConstraintLayout_round_corner_top_end_radius
        val bottomStartRadiusIndex =
            R.styleable.RoundCornerConstraintLayout_round_corner_bottom_start_radius
        val bottomEndRadiusIndex =
            R.styleable.RoundCornerConstraintLayout_round_corner_bottom_end_radius
        // isRtl is read once during construction, so start/end attributes are mapped to left/right
        // for the direction known at that moment.
        impl.init(
            context,
            attrs,
            defStyleAttr,
            attrsArray,
            radiusIndex,
            topLeftRadiusIndex,
            topRightRadiusIndex,
            bottomLeftRadiusIndex,
            bottomRightRadiusIndex,
            topStartRadiusIndex,
            topEndRadiusIndex,
            bottomStartRadiusIndex,
            bottomEndRadiusIndex,
            isRtl()
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Forwarded after super, so the helper can refit a uniform radius and rebuild the clip
        // path for the new size.
        impl.onSizeChanged(w, h, oldw, oldh)
    }

    override fun draw(canvas: Canvas) {
        // The clip comes before super.draw, so background, content and children are all drawn
        // inside the rounded path.
        impl.beforeDraw(canvas)
        super.draw(canvas)
    }

    /**
     * 设置圆角大小
     */
    fun setRadius(radius: Float) {
        // A uniform radius, clamped to half the shorter side while the helper's fitHalfLength is
        // true.
        impl.setRadius(radius)
    }

    /**
     * 设置圆角大小，参照 start/end 布局方向
     */
    fun setRadiusRelative(topStart: Int, topEnd: Int, bottomStart: Int, bottomEnd: Int) {
        // Start/end corners are mapped to left/right using the layout direction at the time of the
        // call.
        impl.setRadiusRelative(topStart, topEnd, bottomStart, bottomEnd)
    }
}
