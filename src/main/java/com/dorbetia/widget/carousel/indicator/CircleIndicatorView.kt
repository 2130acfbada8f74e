/*
 * Draws a row of circles, one per page, whose radius and color blend between two settings by each
 * circle's selection weight. Sizes, spacing, colors and rtl come from XML attributes with default
 * dimensions. Measurement fits the row inside the padding unless the size is EXACTLY. onDraw
 * centers the circles vertically and spaces their centers centerDistance apart from the left
 * padding.
 */
package com.dorbetia.widget.carousel.indicator

import android.animation.ArgbEvaluator
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import com.dorbetia.widget.R
import com.dorbetia.widget.getDpf

class CircleIndicatorView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : BaseIndicatorView(context, attr, defStyle) {

    private var mColorEvaluator: ArgbEvaluator = ArgbEvaluator()
    /**
     * AccelerateInterpolator with its default factor squares the weight, so color lags: weight 0.5
     * picks 0.25 of the way toward selectedColor.
     */
    private var mColorInterpolator: TimeInterpolator = AccelerateInterpolator()

    private var unselectedCircleRadius: Int = 0
    private var selectedCircleRadius: Int = 0

    private var centerDistance: Int = 0

    private var selectedColor: Int = 0
    private var unselectedColor: Int = 0

    init {
        context.obtainStyledAttributes(attr, R.styleable.CircleIndicatorView).apply {
            // getDimension yields pixels as a float; toInt drops the fraction, so 4.5 becomes 4.
            unselectedCircleRadius = getDimension(
                R.styleable.CircleIndicatorView_carousel_indicator_unselected_radius,
                DEFAULT_UNSELECTED_RADIUS
            ).toInt()
            selectedCircleRadius = getDimension(
                R.styleable.CircleIndicatorView_carousel_indicator_selected_radius,
                DEFAULT_SELECTED_RADIUS
            ).toInt()
            centerDistance = getDimension(
                R.styleable.CircleIndicatorView_carousel_indicator_center_distance,
                DEFAULT_CENTER_DISTANCE
            ).toInt()
            selectedColor = getColor(R.styleable.CircleIndicatorView_carousel_indicator_selected_color,
                DEFAULT_SELECTED_COLOR)
            unselectedColor = getColor(R.styleable.CircleIndicatorView_carousel_indicator_unselected_color,
                DEFAULT_UNSELECTED_COLOR)
            // Defaults to true, so items are mirrored unless the attribute turns rtl off.
            rtl = getBoolean(R.styleable.CircleIndicatorView_carousel_indicator_rtl, true)
            recycle()
        }
    }

    override fun measureWidth(widthMeasureSpec: Int): Int {
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val size: Int = MeasureSpec.getSize(widthMeasureSpec)
        return if (mode == MeasureSpec.EXACTLY) {
            size
        } else {
            val max = Math.max(selectedCircleRadius, unselectedCircleRadius)
            // Wrap-content width: with no padding, radii 2 and 4, centerDistance 10 and 4 pages,
            // 10*3 + 4*2 = 38.
            paddingLeft + paddingRight + centerDistance * (pageCount - 1) + max * 2
        }
    }

    override fun measureHeight(heightMeasureSpec: Int): Int {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val size: Int = MeasureSpec.getSize(heightMeasureSpec)
        return if (mode == MeasureSpec.EXACTLY) {
            size
        } else {
            val max = Math.max(selectedCircleRadius, unselectedCircleRadius)
            paddingTop + paddingBottom + max * 2
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing to draw until initIndicatorCount has set a count.
        if (pageCount == 0) {
            return
        }

        var cx: Float
        var radius: Float
        var offset: Float

        val viewHeight = height
        // Vertical center of the area inside the padding: height 20 with top 2 and bottom 4 gives
        // (20-2-4)/2 + 2 = 9.
        var cyOffset: Float = (viewHeight.toFloat() - paddingTop - paddingBottom) / 2
        cyOffset += paddingTop

        for (i in 0 until pageCount) {
            cx = getCircleCenterX(i)
            offset = getIndicatorOffset(i, rtl)

            radius = getCircleRadius(i, offset)
            indicatorPaint.color = getCircleColor(i, offset)
            canvas.drawCircle(cx, cyOffset, radius, indicatorPaint)
        }
    }

    /**
     * 获取指定小圆点的圆心 X 坐标
     */
    private fun getCircleCenterX(index: Int): Float {
        // Inset by the largest radius so the first circle fits inside the left padding, whatever
        // its weight.
        val cxOffset = Math.max(selectedCircleRadius, unselectedCircleRadius).toFloat()
        return paddingLeft + cxOffset + centerDistance * index
    }

    /**
     * 获取该位置需要绘制的小圆点半径大小，这里有一个变化过程
     */
    private fun getCircleRadius(index: Int, offset: Float): Float {

        // Weight 1 always gets the larger radius and weight 0 the smaller, whichever of the two
        // attributes holds it.
        val (smallRadius, bigRadius) = if (selectedCircleRadius > unselectedCircleRadius) {
            unselectedCircleRadius to selectedCircleRadius
        } else {
            selectedCircleRadius to unselectedCircleRadius
        }
        val diffRadius = (bigRadius - smallRadius)

        // Radii 2 and 4 at weight 0.25 give 2 + 2*0.25 = 2.5.
        return smallRadius + diffRadius * offset
    }

    /**
     * 获取该小圆点需要绘制的颜色，由于这里要做渐变，采用 ArgbEvaluator 来实现线性渐变的过程
     */
    private fun getCircleColor(index: Int, offset: Float): Int {
        // ArgbEvaluator returns an Object, hence the cast; weight 0 gives unselectedColor and
        // weight 1 selectedColor.
        return mColorEvaluator.evaluate(
            mColorInterpolator.getInterpolation(offset),
            unselectedColor,
            selectedColor
        ) as Int
    }

    /**
     * Defaults used when the XML leaves an attribute unset.
     */
    companion object {
        /**
         * 默认的选中颜色
         */
        private val DEFAULT_SELECTED_COLOR = Color.GRAY

        /**
         * 默认未选中的颜色
         */
        private val DEFAULT_UNSELECTED_COLOR = Color.WHITE

        /**
         * 默认选中的半径大小，单位 px，为方便适配，转化为 dp
         */
        private val DEFAULT_SELECTED_RADIUS = getDpf(2)

        /**
         * 默认未选中的半径大小，单位 px，为方便适配，转化为 dp
         */
        private val DEFAULT_UNSELECTED_RADIUS = getDpf(4)

        /**
         * 默认小圆点圆心之间的距离，单位 px，为方便适配，转化为 dp
         */
        private val DEFAULT_CENTER_DISTANCE = getDpf(10)
    }

}
