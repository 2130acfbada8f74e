/*
 * A FrameLayout whose corners are rounded by a CornerViewApi21Impl. The constructor looks up the
 * RoundCornerFrameLayout styleable indices and hands them to impl.init. After that, size changes
 * and draw passes go to the helper, and the public setters call through to it.
 */
package com.dorbetia.sawa.base.zpbaseui.widget.corner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

import com.dorbetia.common.widget.R
import com.dorbetia.sawa.base.extension.isRtl

/**
 * 圆角 FrameLayout
 *
 * 可以使用不同方向不同大小的圆角
 */
open class RoundCornerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "RoundCornerFrameLayout"
    }

    /**
     * Initialized ahead of the init block below, which needs it, because initializers run in
     * declaration order.
     */
    private val impl = CornerViewApi21Impl(this)

    init {
        val attrsArray = R.styleable.RoundCornerFrameLayout
        val radiusIndex = R.styleable.RoundCornerFrameLayout_round_corner_radius
        val topLeftRadiusIndex =
            R.styleable.RoundCornerFrameLayout_round_corner_top_left_radius
        val topRightRadiusIndex =
            R.styleable.RoundCornerFrameLayout_round_corner_top_right_radius
        val bottomLeftRadiusIndex =
            R.styleable.RoundCornerFrameLayout_round_corner_bottom_left_radius
        val bottomRightRadiusIndex =
            R.styleable.RoundCornerFrameLayout_round_corner_bottom_right_radius
        val topStartRadiusIndex =
            R.styleable.RoundCornerFrameLayout_round_corner_top_start_radius
        val topEndRadiusIndex =
            R.styleable.RoundCornerFrameLayout_round_corner_top_end_radius
        val bottomStartRadiusIndex =
            R.styleable.RoundCornerFrameLayout_round_corner_bottom_start_radius
        val bottomEndRadiusIndex =
            R.styleable.RoundCornerFrameLayout_round_corner_bottom_end_radius
        // isRtl() is evaluated once here, so the start/end attributes are resolved for the layout
        // direction at construction.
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
        // Runs after super, so the helper sees the new size when it refits a uniform radius or
        // rebuilds the clip path.
        impl.onSizeChanged(w, h, oldw, oldh)
    }

    override fun draw(canvas: Canvas) {
        // Clipping before super.draw keeps the background and every child inside the rounded path.
        impl.beforeDraw(canvas)
        super.draw(canvas)
    }

    /**
     * 设置圆角大小
     */
    fun setRadius(radius: Float) {
        // One radius for all four corners, clamped to half the shorter side while the helper's
        // fitHalfLength is true.
        impl.setRadius(radius)
    }

    /**
     * 设置圆角大小，参照 start/end 布局方向
     */
    fun setRadiusRelative(topStart: Int, topEnd: Int, bottomStart: Int, bottomEnd: Int) {
        // Start/end values are resolved to left/right using the layout direction at call time.
        impl.setRadiusRelative(topStart, topEnd, bottomStart, bottomEnd)
    }
}
