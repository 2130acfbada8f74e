/*
 * Fades the list's top and bottom edges to transparent. Each child is drawn into its own offscreen
 * layer. Two DST_OUT rectangles with vertical gradients then erase that child's pixels in a band
 * drawSize high at each edge: fully at the outer edge and not at all at the inner one. The top
 * gradient is built once at init, while the bottom one depends on height and is rebuilt on every
 * child draw.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.live.base.utils.dp2px

/**
 * 渐渐透明的RecycleView
 */
class GradientTransparentRecycleView: RecyclerView {
    private  var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private  var mBottomPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Under DST_OUT, opaque white erases the child completely and transparent leaves it untouched,
     * so the top band fades from gone at y=0 to intact at drawSize.
     */
    private val mGradientColors: IntArray = intArrayOf(Color.WHITE, Color.TRANSPARENT)
    private val mBottomGradientColors: IntArray = intArrayOf(Color.TRANSPARENT, Color.WHITE)
    private val mGradientPosition = floatArrayOf(0.0f, 1.0f)
    private var drawSize = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        mPaint.style = Paint.Style.FILL
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        mBottomPaint.style = Paint.Style.FILL
        mBottomPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        drawSize = dp2px(20).toFloat()

        initShader()
    }

    private fun initShader() {
        mPaint.shader = LinearGradient(0.0f, 0.0f, 0.0f, drawSize,
                mGradientColors, mGradientPosition, Shader.TileMode.CLAMP)
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // The layer confines DST_OUT to this child's freshly drawn pixels rather than whatever
        // lies behind the list, and restoreToCount then composites the result.
        val r = canvas!!.saveLayer(0.0f, 0.0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        val ret = super.drawChild(canvas, child, drawingTime)
        canvas.drawRect(0.0f, 0.0f, width.toFloat(),drawSize, mPaint)

        // For example, with a height of 1000 and a drawSize of 60, the band spans y 940 to 1000,
        // erasing nothing at 940 and everything at 1000.
        mBottomPaint.shader = LinearGradient(0.0f, height - drawSize, 0.0f, height.toFloat(),
                mBottomGradientColors, mGradientPosition, Shader.TileMode.CLAMP)
        canvas.drawRect(0.0f, height -drawSize, width.toFloat(), height.toFloat(), mBottomPaint)


        canvas.restoreToCount(r)
        return ret
    }
}
