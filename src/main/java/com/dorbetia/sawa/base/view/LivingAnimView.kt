/*
 * Equalizer-style indicator of three bottom-aligned rounded bars whose heights rise and fall out
 * of step. onMeasure fixes the drawing origin, and onDraw draws the bars from firstHeight and then
 * asks for another frame. While start has set the flag, each frame adds one to firstHeight; stop
 * clears the flag, so the bars freeze at their starting heights.
 */
package com.dorbetia.sawa.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.view.ViewCompat

import com.dorbetia.android.utils.dpf
import com.dorbetia.common.widget.R

class LivingAnimView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        style: Int = 0
) : View(
        context,
        attributeSet,
        style
) {

    /**
     * 左边坐标
     */
    var leftP: Float = 0f

    /**
     * 顶部坐标
     */
    var topP: Float = 0f

    /**
     * 第一个柱子的高度
     */
    var firstHeight = 0f

    /**
     * 画笔
     */
    var paint: Paint = Paint()

    /**
     * 每个柱子的宽度
     */
    var lineWidth = 0f

    /**
     * 每个柱子的高度
     */
    var lineHeight = 0f

    /**
     * 每个柱子间的距离
     */
    var lineMargin = 0f

    /**
     * 是否开始动画
     */
    private var startAnim = false

    /**
     * 每个胶囊的圆角大小
     */
    var roundRadius = 0f

    /**
     * 三根柱子及间距的总宽度
     */
    var contentWidth: Float = 0f


    /**
     * 初始化自定义属性
     */
    init {
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.LivingAnimView)
        val color = typeArray.getColor(R.styleable.LivingAnimView_lineColor, Color.WHITE)
        paint.color = color
        lineWidth = typeArray.getDimension(R.styleable.LivingAnimView_lineWidth, 2.dpf)
        lineHeight = typeArray.getDimension(R.styleable.LivingAnimView_lineHeight, 10.dpf)
        lineMargin = typeArray.getDimension(R.styleable.LivingAnimView_lineMargin, 2.dpf)

        // Half the width gives each bar full semicircular ends, a capsule shape.
        roundRadius = lineWidth / 2

        // Three bars plus the two gaps between them: bars 6 wide with gaps of 6 give 3*6+2*6 = 30.
        contentWidth = lineWidth * 3 + lineMargin * 2

        typeArray.recycle()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // An exact spec uses its own size; any other mode falls back to the content size.
        val realWidth = getRealSize(contentWidth.toInt(), widthMeasureSpec)
        val realHeight = getRealSize(lineHeight.toInt(), heightMeasureSpec)
        setMeasuredDimension(realWidth, realHeight)
        // Bars are centred horizontally and placed a third of the spare height down from the top.
        leftP = (realWidth - contentWidth) / 2
        topP = (realHeight - lineHeight) / 3 * 1
    }


    /**
     * 获取测量后的尺寸
     */
    fun getRealSize(dx: Int, measureSpec: Int) = when (View.MeasureSpec.getMode(measureSpec)) {
        MeasureSpec.EXACTLY -> View.MeasureSpec.getSize(measureSpec)
        else -> dx
    }

    override fun onDraw(canvas: Canvas) {
        // Each bar height is the triangle wave |lineHeight - (firstHeight + phase) %
        // (2*lineHeight)|, with phases of 0, half a lineHeight and one lineHeight. For lineHeight
        // 10 and firstHeight 0 the heights are 10, 5 and 0, and getLimitHeight raises the 0 to
        // lineWidth. The pattern repeats every 20 frames.
        super.onDraw(canvas)

        //画第一根竖线
        drawLine(canvas, leftP + 0f,
                getLimitHeight(Math.abs((lineHeight - (firstHeight) % (2 * lineHeight)))))
        //画第二根竖线
        drawLine(canvas, lineWidth + lineMargin + leftP,
                getLimitHeight(Math.abs((lineHeight - (firstHeight + 0.5f * lineHeight) % (2f * lineHeight)))))
        //画第三根竖线
        drawLine(canvas, (lineWidth + lineMargin) * 2 + leftP,
                getLimitHeight(Math.abs((lineHeight - (firstHeight + lineHeight) % (2f * lineHeight)))))
        // Keeps the frame loop going only while animating. After stop, the next draw shows the
        // phase-zero heights.
        post(1f)
    }

    /**
     * 防止cornerRadius超过原始的高度
     */
    fun getLimitHeight(num: Float): Float = if (num <= lineWidth) lineWidth else num

    /**
     * 画一根竖线
     */
    fun drawLine(canvas: Canvas?, left: Float, realHeight: Float) {
        // Bars share a bottom edge at topP + lineHeight and grow upward by realHeight.
        val f = RectF(
                left,
                topP + lineHeight - realHeight,
                left + lineWidth,
                topP + lineHeight
        )
        canvas?.drawRoundRect(f, roundRadius, roundRadius, paint)
    }


    private fun post(speed: Float) {
        if (startAnim) {
            firstHeight += speed
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    fun start() {
        startAnim = true
        firstHeight = 0f
        ViewCompat.postInvalidateOnAnimation(this)
    }

    fun stop() {
        startAnim = false
        firstHeight = 0f
        ViewCompat.postInvalidateOnAnimation(this)
    }
}
