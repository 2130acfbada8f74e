/*
 * Draws a progress bar of slanted stripes over a background, clipped to a rounded rectangle. The
 * stripes fill only the region from mDrawX to the right edge. setProgress stores the unfilled
 * fraction, and the animator slides mDrawX from the right border down to width times that
 * fraction, redrawing on every frame. The animator is built lazily on the first startAnimation, so
 * its end value is whatever setProgress had stored by then.
 */
package com.dorbetia.live.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat

//斜纹进度条
class ObliqueProgressbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    View(context, attrs, defStyle) {
    private var mProgress = 0f

    private val mPaint = Paint()

    //进度条背景
    private val mProgressBgPaint = Paint()

    //动画
    private val mAnim by lazy {
        initAnimation()
    }
    private val mRectF = RectF()

    //控制圆角
    private val path = Path()
    /**
     * Gap between stripes, truncated to whole pixels in onDraw. At density 2 it is 8*2+0.5=16.5,
     * so the loop steps by 16.
     */
    private var mSpacing //绘制间隔
            = 0f
    /**
     * Each stripe runs from i+this at the top to i-this at the bottom, which gives the slant.
     */
    private var mAngleSpacing //绘制角度的长度
            = 0f
    private var mDrawX = 0f

    private var cornerRadius = 0
    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setPath()
        mDrawX = w.toFloat()
    }

    /**
     * Skipped while the view has no size; onSizeChanged calls it again once the size is known.
     */
    private fun setPath() {
        val width = width
        val height = height
        if (width == 0 || height == 0) {
            return
        }
        path.reset()
        val r = RectF(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(
            r,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            Path.Direction.CCW
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // mProgress starts at 0, and setProgress(1f) also stores 0; in both cases nothing is
        // drawn.
        if (mProgress == 0f) {
            return
        }

        //需要的是后面的部分，所以需要跳过前面的部分
        mRectF[mDrawX, 0f, width.toFloat()] = height.toFloat()

        canvas.save()
        // The path clip rounds the corners, then the rect clip limits drawing to the region from
        // mDrawX to the right edge.
        canvas.clipPath(path) //裁剪轮廓
        canvas.clipRect(mRectF) //裁剪需要显示的进度

        //设置进度条背景
        canvas.drawRect(mRectF, mProgressBgPaint)
        var i = mDrawX
        // Goes 100 px past the width because a stripe starting beyond the edge still slants back
        // in at the bottom.
        while (i < width + 100) {
            canvas.drawLine(
                i + mAngleSpacing,
                -10f,
                i - mAngleSpacing,
                height + 10f,
                mPaint
            )
            i += mSpacing.toInt().toFloat()
        }
        canvas.restore()
    }

    /**
     * Inputs below 0.05 are stored as 0.95, so at least the right 5% shows. For example, progress
     * 0.3 stores 0.7, and on a 200 px bar the animation stops at mDrawX 140, filling the right 60
     * px.
     */
    fun setProgress(progress: Float) {
        if (progress < 0.05f) {
            mProgress = 0.95f
            return
        }
        mProgress = (1 - progress)
    }

    private fun dp2px(context: Context, dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dpValue * scale + 0.5f
    }

    private fun initAnimation(): ValueAnimator {
        // At 1, mDrawX equals width and nothing is visible. The end value is mProgress as read
        // when the lazy animator is created.
        val animator = ValueAnimator.ofFloat(1f, mProgress)
        animator.duration = 1000
        animator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            mDrawX = width * value
            postInvalidate()
        }
        return animator
    }

    fun startAnimation() {
        // A running animation is left alone; a finished one replays from 1.
        if (mAnim.isRunning) {
            return
        }
        mAnim.start()
    }

    fun stopAnimation() {
        mAnim.cancel()
    }

    fun resetDraw() {
        mDrawX = width * 1f
        ViewCompat.postInvalidateOnAnimation(this)
    }

    fun setBgColorRes(@ColorRes res: Int) {
        mProgressBgPaint.color = res
        postInvalidate()
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
        setPath()
        ViewCompat.postInvalidateOnAnimation(this)
    }

    init {
        mPaint.color = Color.parseColor("#15FFFFFF") //白色
        mPaint.strokeWidth = dp2px(context, 2f)
        mSpacing = dp2px(context, 8f)
        mAngleSpacing = dp2px(context, 12f)
        mDrawX = width * 1f
        cornerRadius = dp2px(context, 4f).toInt()
        mPaint.isAntiAlias = true //抗锯齿

    }
}
