/*
 * Draws a row of rounded rectangles, one per page, whose width, height, corner radius and color
 * blend between two settings by each item's selection weight. Attributes are read once at
 * construction, with default dimensions. onDraw refills one shared RectF for each item and draws
 * it. Item centers are centerDistance apart, starting half the widest width from the left padding,
 * so a growing item stays centered on its slot.
 */
package com.dorbetia.widget.carousel.indicator

import android.animation.ArgbEvaluator
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import com.dorbetia.widget.R
import com.dorbetia.widget.getDpf

class RoundRectIndicatorView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : BaseIndicatorView(context, attr, defStyle) {

    /**
     * 每一次用来绘制圆角矩形的辅助 Rect 类
     */
    private var rectF = RectF()
    private var mColorEvaluator = ArgbEvaluator()
    /**
     * Squares the weight by default, so color shifts late: weight 0.5 yields 0.25 of the way to
     * selectedColor.
     */
    private var mColorInterpolator: TimeInterpolator = AccelerateInterpolator()

    private var selectedWidth: Int = 0
    private var unselectedWidth: Int = 0
    private var selectedHeight: Int = 0
    private var unselectedHeight: Int = 0

    private var selectedCornerRadius: Int = 0
    private var unselectedCornerRadius: Int = 0

    private var selectedColor: Int = 0
    private var unselectedColor: Int = 0

    private var centerDistance: Int = 0

    init {
        context.obtainStyledAttributes(attr, R.styleable.RoundRectIndicatorView).apply {
            // Dimensions are pixel floats truncated by toInt, so 7.8 becomes 7.
            selectedWidth = getDimension(R.styleable.RoundRectIndicatorView_carousel_indicator_selected_width, DEFAULT_SELECTED_WIDTH).toInt()
            unselectedWidth = getDimension(R.styleable.RoundRectIndicatorView_carousel_indicator_unselected_width, DEFAULT_UNSELECTED_WIDTH).toInt()

            selectedHeight = getDimension(R.styleable.RoundRectIndicatorView_carousel_indicator_selected_height, DEFAULT_SELECTED_HEIGHT).toInt()
            unselectedHeight = getDimension(R.styleable.RoundRectIndicatorView_carousel_indicator_unselected_height, DEFAULT_UNSELECTED_HEIGHT).toInt()

            selectedCornerRadius = getDimension(R.styleable.RoundRectIndicatorView_carousel_indicator_selected_corner_radius, DEFAULT_SELECTED_CORNER_RADIUS).toInt()
            unselectedCornerRadius = getDimension(R.styleable.RoundRectIndicatorView_carousel_indicator_unselected_corner_radius, DEFAULT_UNSELECTED_CORNER_RADIUS).toInt()

            centerDistance = getDimension(R.styleable.RoundRectIndicatorView_carousel_indicator_center_distance, DEFAULT_CENTER_DISTANCE).toInt()

            selectedColor = getColor(R.styleable.RoundRectIndicatorView_carousel_indicator_selected_color, DEFAULT_SELECTED_COLOR)
            unselectedColor = getColor(R.styleable.RoundRectIndicatorView_carousel_indicator_unselected_color, DEFAULT_UNSELECTED_COLOR)

            // Defaults to true, mirroring item order unless the attribute turns rtl off.
            rtl = getBoolean(R.styleable.RoundRectIndicatorView_carousel_indicator_rtl, true)

            recycle()
        }
    }

    override fun measureWidth(widthMeasureSpec: Int): Int {
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val size: Int = MeasureSpec.getSize(widthMeasureSpec)
        return if (mode == MeasureSpec.EXACTLY) {
            size
        } else {
            val max = Math.max(selectedWidth, unselectedWidth)
            // Wrap-content width: no padding, widths 16 and 8, centerDistance 16 and 3 pages give
            // 16*2 + 16 = 48.
            paddingLeft + paddingRight + centerDistance * (pageCount - 1) + max
        }
    }

    override fun measureHeight(heightMeasureSpec: Int): Int {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val size: Int = MeasureSpec.getSize(heightMeasureSpec)
        return if (mode == MeasureSpec.EXACTLY) {
            size
        } else {
            val max = Math.max(selectedHeight, unselectedHeight)
            // Only the taller height is needed, since every item is centered vertically.
            paddingTop + paddingBottom + max
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing to draw until initIndicatorCount has set a count.
        if (pageCount == 0) {
            return
        }

        var cornerRadius: Float
        var offset: Float

        for (i in 0 until pageCount) {
            offset = getIndicatorOffset(i, rtl)

            // Fills the shared rectF before drawRoundRect reads it, so these two calls must stay
            // in this order.
            resetIndicatorRect(i, offset, rectF)
            cornerRadius = getCornerRadius(i, offset)
            indicatorPaint.color = getCircleColor(i, offset)

            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, indicatorPaint)
        }
    }


    /**
     * Writes into the given rect instead of returning one; index only shifts the center.
     */
    private fun resetIndicatorRect(index: Int, offset: Float, rectF: RectF) {
        // Weight 1 always gets the larger width and weight 0 the smaller, whichever attribute
        // holds it.
        val (smallWidth, bigWidth) = if (selectedWidth > unselectedWidth) {
            unselectedWidth to selectedWidth
        } else {
            selectedWidth to unselectedWidth
        }
        val diffWidth = bigWidth - smallWidth
        // Widths 8 and 16 at weight 0.5 give 8 + 8*0.5 = 12.
        val width = smallWidth + diffWidth * offset

        val (smallHeight, bigHeight) = if (selectedHeight > unselectedHeight) {
            unselectedHeight to selectedHeight
        } else {
            selectedHeight to unselectedHeight
        }
        val diffHeight = bigHeight - smallHeight
        val height = smallHeight + diffHeight * offset

        // 计算中点
        val cx = paddingLeft + bigWidth.toFloat() / 2 + centerDistance * index
        // Uses this.height because the local height above shadows the view's height; cx sits half
        // the biggest width in, so the widest item starts at the left padding.
        val cy = paddingTop + (this.height.toFloat() - paddingTop - paddingBottom) / 2

        // Item 1 with left padding 0, widest width 16, centerDistance 16 and width 12: cx = 8 + 16
        // = 24, so the rect spans 18 to 30.
        rectF.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2)
    }

    /**
     * 获取该位置需要绘制的圆角半径大小
     */
    private fun getCornerRadius(index: Int, offset: Float): Float {
        // Weight 1 gets the larger corner radius; with both defaults equal the radius stays
        // constant.
        val (smallCornerRadius, bigCornerRadius) = if (selectedCornerRadius > unselectedCornerRadius) {
            unselectedCornerRadius to selectedCornerRadius
        } else {
            selectedCornerRadius to unselectedCornerRadius
        }
        val diffCornerRadius = (bigCornerRadius - smallCornerRadius)
        return smallCornerRadius + diffCornerRadius * offset
    }

    /**
     * 获取该小圆点需要绘制的颜色，由于这里要做渐变，采用 ArgbEvaluator 来实现线性渐变的过程
     */
    private fun getCircleColor(index: Int, offset: Float): Int {
        // Cast needed since ArgbEvaluator returns an Object; weight 0 gives unselectedColor,
        // weight 1 selectedColor.
        return mColorEvaluator.evaluate(
            mColorInterpolator.getInterpolation(offset),
            unselectedColor,
            selectedColor
        ) as Int
    }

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
         * Defaults used when the XML leaves an attribute unset; both corner radius defaults match.
         */
        private val DEFAULT_SELECTED_WIDTH: Float = getDpf(16)
        private val DEFAULT_UNSELECTED_WIDTH: Float = getDpf(8)
        private val DEFAULT_SELECTED_HEIGHT: Float = getDpf(6)
        private val DEFAULT_UNSELECTED_HEIGHT: Float = getDpf(3)
        private val DEFAULT_SELECTED_CORNER_RADIUS: Float = getDpf(2)
        private val DEFAULT_UNSELECTED_CORNER_RADIUS: Float = getDpf(2)
        private val DEFAULT_CENTER_DISTANCE: Float = getDpf(16)
    }

}
