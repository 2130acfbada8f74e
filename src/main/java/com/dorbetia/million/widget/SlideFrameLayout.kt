/*
 * A FrameLayout that draws its children into an offscreen layer and then erases everything to the
 * right of a slanted edge, using a DST_OUT paint. The edge is set by three shared fields: the x
 * positions of its top and bottom ends, and thetaX, which widens the erased shape past the right
 * border. startAnim moves the edge from the left border to past the right one, so the content is
 * revealed left to right. endAnim moves it back, hiding the content again. With all three fields
 * at zero, as at construction or after cancelAnim, the erased shape covers the whole view, so
 * nothing shows until startAnim runs.
 */
package com.dorbetia.million.widget

import android.animation.Animator
import android.animation.ValueAnimator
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
import kotlin.math.tan

class SlideFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    /**
     * With DST_OUT, whatever this paint fills is cut out of the layer's content, so the path marks
     * the hidden region rather than the visible one.
     */
    private val pathPaint = Paint()       //画笔
    private val imagePaint: Paint     //画笔
    private var path = Path()             //路径
    private var topLeftOffset = 0f
    private var bottomLeftOffset = 0f
    private var thetaX = 0f   //x轴的偏移量

    var startAnimator: ValueAnimator? = null
    var endAnimator: ValueAnimator? = null
    /**
     * Both animators share this flag. A cancel sets it, and the following onAnimationEnd reads it
     * and then clears it.
     */
    var isCancel = false

    init {
        pathPaint.color = Color.WHITE
        pathPaint.isAntiAlias = true
        pathPaint.style = Paint.Style.FILL
        pathPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        imagePaint = Paint()
        imagePaint.xfermode = null
    }

    /**
     * Children are drawn into a saved layer so that the DST_OUT path erases only their pixels and
     * not what lies beneath this view.
     */
    override fun dispatchDraw(canvas: Canvas) {
        //离屏缓冲
        canvas.saveLayer(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), imagePaint, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        // A new path is built on every frame from the current offsets, which the animator update
        // listeners changed just before calling invalidate.
        path = Path()
        path.moveTo(topLeftOffset, 0f)
        path.lineTo(bottomLeftOffset, canvas.height.toFloat())
        // The right side sits thetaX past the width, so a slanted edge still covers the top-right
        // corner while the top end is beyond the border.
        path.lineTo(canvas.width + thetaX, canvas.height.toFloat())
        path.lineTo(canvas.width + thetaX, 0f)

        canvas.drawPath(path, pathPaint)
        // Restoring merges the layer, minus the erased region, back onto the canvas.
        canvas.restore()
    }


    fun startAnim(duration: Long, angle: Int, finishListener: (() -> Unit)? = null) {
        // Cancelling a running reveal first makes its listener flag the cancel, so that
        // animation's finishListener is skipped.
        startAnimator?.cancel()
        startAnimator = ValueAnimator.ofFloat(0f, 1f)
        startAnimator?.addUpdateListener {
            // Any angle outside 1..89 and 91..180, including 0 and 90, gives a vertical edge.
            when (angle) {
                in 1..89 -> {
                    // Example: with height 100 and angle 45, tan is 1 and thetaX is 100. With
                    // width 200 at animatedValue 0.5, the top end is at 150 and the bottom end at
                    // 50.
                    thetaX = height.toFloat() / tan(Math.toRadians(angle.toDouble())).toFloat()
                    topLeftOffset = (it.animatedValue as Float) * (width + thetaX)
                    bottomLeftOffset = topLeftOffset - thetaX
                }
                in 91..180 -> {
                    // Angles 91..180 are measured from 90, so 135 also gives thetaX 100, but here
                    // the bottom end leads. At 0.5 the bottom end is at 150 and the top end at 50,
                    // so the slant leans the other way.
                    thetaX = height.toFloat() / tan(Math.toRadians((angle - 90).toDouble())).toFloat()
                    bottomLeftOffset = (it.animatedValue as Float) * (width + thetaX)
                    topLeftOffset = bottomLeftOffset - thetaX
                }
                else -> {
                    thetaX = 0f
                    topLeftOffset = (it.animatedValue as Float) * (width + thetaX)
                    bottomLeftOffset = topLeftOffset
                }
            }
            invalidate()
        }
        startAnimator?.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Android calls onAnimationEnd after onAnimationCancel as well, so the flag keeps a
            // cancelled run from reporting that it finished.
            override fun onAnimationEnd(animation: Animator) {
                if(!isCancel){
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

    fun endAnim(duration: Long, angle: Int, finishListener: (() -> Unit)? = null) {
        endAnimator?.cancel()
        endAnimator = ValueAnimator.ofFloat(0f, 1f)
        endAnimator?.addUpdateListener {
            when (angle) {
                in 1..89 -> {
                    thetaX = height.toFloat() / tan(Math.toRadians(angle.toDouble())).toFloat()
                    // The progress is reversed here (1 at the start, 0 at the end), so the edge
                    // travels from past the right border back to the left and hides the content.
                    topLeftOffset = (1 - it.animatedValue as Float) * (width + thetaX)
                    bottomLeftOffset = topLeftOffset - thetaX
                }
                in 91..180 -> {
                    thetaX = height.toFloat() / tan(Math.toRadians((angle - 90).toDouble())).toFloat()
                    bottomLeftOffset = (1 - it.animatedValue as Float) * (width + thetaX)
                    topLeftOffset = bottomLeftOffset - thetaX
                }
                else -> {
                    thetaX = 0f
                    // thetaX is zero in this branch, so plain width matches the width + thetaX
                    // used by startAnim.
                    topLeftOffset = (1 - it.animatedValue as Float) * width
                    bottomLeftOffset = topLeftOffset
                }
            }
            invalidate()
        }
        endAnimator?.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if(!isCancel){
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


    /**
     * Resets the edge to zero, which hides the whole content. postInvalidate lets this be called
     * from a thread other than the UI thread.
     */
    fun cancelAnim() {
        startAnimator?.cancel()
        endAnimator?.cancel()

        topLeftOffset = 0f
        bottomLeftOffset = 0f
        thetaX = 0f
        postInvalidate()
    }
}
