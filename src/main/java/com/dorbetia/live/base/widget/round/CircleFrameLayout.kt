package com.dorbetia.live.base.widget.round

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 正方形的FrameLayout，child绘制完成后擦除四个角，显示为圆形
 */
class CircleFrameLayout @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null,
	defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
	/**
	 * Half the view width plus a quarter pixel, so radius * 2 lands half a pixel past the right
	 * and bottom edges, mirroring the -0.5 offsets on the left and top.
	 */
	private var radius: Float = 0f
	/**
	 * DST_OUT removes layer pixels wherever this paint covers them, so only its alpha matters, not
	 * its white color.
	 */
	private val roundPaint = Paint()
	private val imagePaint = Paint()
	
	/**
	 * Each path is the region between one corner of the view and the inscribed oval; all four are
	 * rebuilt in onSizeChanged.
	 */
	private var leftTopPath = Path()
	private var rightTopPath = Path()
	private var leftBottomPath = Path()
	private var rightBottomPath = Path()
	
	init {
		roundPaint.color = Color.WHITE
		roundPaint.isAntiAlias = true
		roundPaint.style = Paint.Style.FILL
		roundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
		
		imagePaint.xfermode = null
	}
	
	override fun dispatchDraw(canvas: Canvas?) {
		// Children draw into an offscreen layer so the corner erase removes only their pixels, not
		// what lies beneath this view; restore composites the layer back.
		canvas!!.saveLayer(
			RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), imagePaint,
			Canvas.MATRIX_SAVE_FLAG or Canvas.CLIP_SAVE_FLAG or Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
					or Canvas.FULL_COLOR_LAYER_SAVE_FLAG or Canvas.CLIP_TO_LAYER_SAVE_FLAG
		)
		
		super.dispatchDraw(canvas)
		// Must run after super.dispatchDraw, or there is nothing yet to erase.
		drawPath(canvas)
		canvas.restore()
	}
	
	private fun drawPath(canvas: Canvas) {
		canvas.drawPath(leftTopPath, roundPaint)
		canvas.drawPath(rightTopPath, roundPaint)
		canvas.drawPath(leftBottomPath, roundPaint)
		canvas.drawPath(rightBottomPath, roundPaint)
	}
	
	/**
	 * Runs from the left edge at mid-height to the top-left corner, across to top centre, then
	 * along the oval's arc from 270° back to 180°.
	 */
	private fun makeLeftTopPath() {
		leftTopPath = Path()
		leftTopPath.moveTo(-0.5F, radius)
		leftTopPath.lineTo(-0.5F, -0.5F)
		leftTopPath.lineTo(radius, -0.5F)
		leftTopPath.arcTo(RectF(0f, 0f, width.toFloat(), height.toFloat()), -90f, -90f)
		leftTopPath.close()
	}
	
	private fun makeRightTopPath() {
		rightTopPath = Path()
		rightTopPath.moveTo(radius, -0.5F)
		rightTopPath.lineTo(radius * 2, -0.5F)
		rightTopPath.lineTo(radius * 2, radius)
		rightTopPath.arcTo(RectF(0f, 0f, width.toFloat(), height.toFloat()), 0f, -90f)
		rightTopPath.close()
	}
	
	private fun makeLeftBottomPath() {
		leftBottomPath = Path()
		leftBottomPath.moveTo(-0.5F, radius)
		leftBottomPath.lineTo(-0.5F, radius * 2)
		leftBottomPath.lineTo(radius, radius * 2)
		leftBottomPath.arcTo(RectF(0f, 0f, width.toFloat(), height.toFloat()), 90f, 90f)
		leftBottomPath.close()
	}
	
	private fun makeRightBottomPath() {
		rightBottomPath = Path()
		rightBottomPath.moveTo(radius, radius * 2)
		rightBottomPath.lineTo(radius * 2, radius * 2)
		rightBottomPath.lineTo(radius * 2, radius)
		rightBottomPath.arcTo(RectF(0f, 0f, width.toFloat(), height.toFloat()), 0f, 90f)
		rightBottomPath.close()
	}
	
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// Example: w = 100 gives radius 50.25, so the far edges sit at 100.5.
		radius = (w + 0.5F) / 2
		makeLeftTopPath()
		makeRightTopPath()
		makeLeftBottomPath()
		makeRightBottomPath()
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		// Forces a square from the larger side, so 80×120 becomes 120×120 and the arcs trace a
		// circle.
		val realSize = Math.max(measuredWidth, measuredHeight)
		setMeasuredDimension(realSize, realSize)
	}
}
