/*
 * Draws a stroked path that is revealed from its start and then retracted. formatPath must run
 * first: it builds the path from points, ending in a near-full circle past the last point, and
 * sets the gradient stroke and PathMeasure. startAnim drives mCurAnimValue from 0 to 1 and endAnim
 * from 1 to 0. Each frame, draw copies that fraction of the path's length into a fresh segment.
 * Both animators share isCancel, which keeps a cancelled animation's finish callback from firing.
 */
package com.dorbetia.million.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class PathAnimView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : View(context, attributeSet, style) {

    private val pathList: ArrayList<PathBean> = arrayListOf(
        PathBean(20f, 200f),
        PathBean(20f, 50f)
    )
    private val colorArr = intArrayOf(Color.BLACK, Color.RED, Color.RED)
    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var path = Path()
    private var dstPath = Path()
    private var mPathMeasure: PathMeasure? = null
    private var mCurAnimValue = 0f

    var startAnimator: ValueAnimator? = null
    var isCancel = false
    var endAnimator: ValueAnimator? = null

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // A new Path each frame keeps no earlier segment; before formatPath there is no
        // PathMeasure, so an empty path is drawn.
        dstPath = Path()
        mPathMeasure?.apply {
            // With value 0.5 and length 300, the first 150 px are copied, starting with a move to
            // the path's first point.
            getSegment(0f, length * mCurAnimValue, dstPath, true)
        }
        canvas.drawPath(dstPath, mPaint)
    }

    data class PathBean(val x: Float, val y: Float)

    fun formatPath(pathList: List<PathBean>, circleRadius: Float, paintWidth: Float, colorArr: IntArray) {
        /**
         * The gradient runs from y=height, in the first colour, up to y=0 and uses the current
         * height, so it needs the view laid out; at height 0 both ends coincide.
         */
        path = Path()
        val gradient =
            LinearGradient(0f , height.toFloat(), 0f, 0f, colorArr, null, Shader.TileMode.CLAMP)

        mPaint.strokeWidth = paintWidth
        mPaint.shader = gradient
        pathList.forEachIndexed { index, path ->
            when (index) {
                0 -> {
                    this.path.moveTo(path.x, path.y)
                }
                pathList.size - 1 -> {
                    // add arc
                    this.path.lineTo(path.x, path.y)
                    // The end circle sits past the last point along the last segment. E.g.
                    // previous (20,200), last (20,50), radius r, width w: pointDiffX=150,
                    // pointDiffY=0 and pIncline=150, so the centre is (20, 50-r-w), r+w beyond the
                    // last point.
                    val lastPoint = pathList[pathList.size - 1]
                    val lastPreviousPoint = pathList[pathList.size - 2]
                    val pointDiffX = lastPreviousPoint.y - lastPoint.y
                    val pointDiffY = lastPoint.x - lastPreviousPoint.x
                    val pIncline = sqrt(pointDiffX.pow(2) + pointDiffY.pow(2))
                    val arcPathLength = pIncline + circleRadius + paintWidth
                    val arcPathPointA = lastPreviousPoint.y - pointDiffX / pIncline * arcPathLength
                    val arcPathPointB = lastPreviousPoint.x + pointDiffY / pIncline * arcPathLength

                    // In that example atan2(0,150)=0, so arcTo starts at 90°, the oval's bottom at
                    // y=50, which is the last point. The -359° sweep runs counter-clockwise around
                    // almost the whole circle.
                    val angle = atan2(pointDiffY, pointDiffX).toDegree()

                    val oval = RectF(
                        arcPathPointB - circleRadius - paintWidth,
                        arcPathPointA - circleRadius - paintWidth,
                        arcPathPointB + circleRadius + paintWidth,
                        arcPathPointA + circleRadius + paintWidth
                    )
                    this.path.arcTo(
                        oval,
                        angle + 90,
                        -359f
                    )
                }
                else -> {
                    this.path.lineTo(path.x, path.y)
                }
            }
        }
        mPathMeasure = PathMeasure(this.path, false)
    }

    private fun Float.toDegree(): Float {
        // Converts radians to degrees, since atan2 returns radians and arcTo takes degrees.
        return (this * 180 / Math.PI).toFloat()
    }

    /**
     * 路径逐渐显示的动画
     */
    fun startAnim(duration: Long, finishListener: (() -> Unit)? = null) {
        // Cancelling a running previous animator fires its cancel and then its end callback, so
        // isCancel suppresses its finishListener and is then cleared.
        startAnimator?.cancel()
        startAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                mCurAnimValue = it.animatedValue as Float
                invalidate()
            }
        }
        startAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (!isCancel){
                    finishListener?.invoke()
                }
                isCancel = false
            }

            override fun onAnimationCancel(animation: Animator) {
                isCancel = true
            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        startAnimator?.duration = duration
        startAnimator?.start()
    }

    /**
     * 动画消失
     */
    fun endAnim(duration: Long, finishListener: (() -> Unit)? = null) {
        endAnimator?.cancel()
        endAnimator = ValueAnimator.ofFloat(0f, 1f)
            .apply {
                addUpdateListener {
                    // Inverting the fraction shrinks the visible length from full to none,
                    // retracting the path from its end toward its start.
                    mCurAnimValue = 1 - (it.animatedValue as Float)
                    invalidate()
                }
            }
        endAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isCancel){
                    finishListener?.invoke()
                }
                isCancel = false
            }

            override fun onAnimationCancel(animation: Animator) {
                isCancel = true
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        endAnimator?.duration = duration
        endAnimator?.start()
    }

    fun cancelAnim() {
        startAnimator?.cancel()
        endAnimator?.cancel()
        // Resetting to 0 leaves nothing visible; postInvalidate queues the redraw and also works
        // off the UI thread.
        mCurAnimValue = 0f
        postInvalidate()
    }
}
