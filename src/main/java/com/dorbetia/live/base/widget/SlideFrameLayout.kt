/*
 * Clips its children with a slanted edge that is moved across the view, erasing everything to the
 * right of the edge, so the content is revealed or hidden as a sweep. startAnim and endAnim run a
 * 0-to-1 ValueAnimator that sets the edge offsets and invalidates. dispatchDraw draws the children
 * into a layer and then erases the polygon right of the edge. Both animators share the offsets and
 * isCancel.
 */
package com.dorbetia.live.base.widget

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

/**
 * 1 先出来后出去
 * 2 先出去后出来
 */
class SlideFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * With DST_OUT, the filled path removes the children's pixels beneath it inside the saved
     * layer, so only the paint's alpha matters, not its color.
     */
    private val pathPaint= Paint()//画笔
    private var path=Path()         //用于存放路径
    private val imagePaint:Paint= Paint()
    var startAnimator:ValueAnimator?=null
    var endAnimator:ValueAnimator?=null
    init {
        pathPaint.color=Color.WHITE
        //设置画笔抗锯齿
        pathPaint.isAntiAlias=true
        //设置画笔风格为填充
        pathPaint.style=Paint.Style.FILL
        //设置xfermode图形混合方式为DST_OUT
        pathPaint.xfermode=PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        imagePaint.xfermode=null
    }
    /**
     * X position where the edge meets the top of the view; bottomLeftOffset is where it meets the
     * bottom, and thetaX is the horizontal spread between them.
     */
    private var topLeftOffset = 0f
    private var bottomLeftOffset = 0f
    private var thetaX=0f
    /**
     * Set when either animator is cancelled so that its end callback skips finishListener; it is
     * cleared at every end.
     */
    var isCancel = false
    override fun dispatchDraw(canvas: Canvas) {
        //保存当前的图层信息
        canvas.saveLayer(RectF(0f,0f,canvas.width.toFloat(), canvas.height.toFloat()),imagePaint,Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        path= Path()
        path.moveTo(topLeftOffset, 0f)// 此点为多边形的起点
        path.lineTo(bottomLeftOffset, canvas.height.toFloat())
        path.lineTo(canvas.width+thetaX, canvas.height.toFloat())
        path.lineTo(canvas.width+thetaX, 0f)
        canvas.drawPath(path, pathPaint)
        canvas.restore() //恢复画布
    }
    /**
     * duration 动画时长
     * angle 斜角
     * 从左开始
     * 0 ~ 180
     */
    fun startAnim(duration:Long,angle:Int,finishListener:(()->Unit)?=null){
        // Cancelling a running sweep triggers its cancel callback, so that sweep's finishListener
        // is skipped.
        startAnimator?.cancel()
        startAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                // Angles 1 to 89 put the top ahead of the bottom, and 91 to 180 put the bottom
                // ahead using angle - 90; any other value, including 0 and 90, gives a vertical
                // edge.
                if(angle in 1 until 90){
                    // With height 100 at 45 degrees, thetaX is 100; at progress 0.5 with width
                    // 300, the top is at 0.5 * 400 = 200 and the bottom at 100.
                    thetaX = height / tan(Math.toRadians(angle.toDouble()).toFloat())
                    // Moving up to width + thetaX lets the trailing point leave the view too, so
                    // at progress 1 nothing is erased.
                    topLeftOffset = (it.animatedValue as Float) * (width+thetaX)
                    bottomLeftOffset = topLeftOffset - thetaX
                }else if(91 <= angle && angle < 181) {
                        thetaX = height / tan(Math.toRadians((angle-90).toDouble()).toFloat())
                        bottomLeftOffset =
                            (it.animatedValue as Float) * (width+thetaX)
                        topLeftOffset = bottomLeftOffset - thetaX
                }else{
                    thetaX = 0f
                    topLeftOffset = (it.animatedValue as Float) * ((width+thetaX))
                    bottomLeftOffset = topLeftOffset
                }
                invalidate()
            }
        }
        startAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            // ValueAnimator calls onAnimationEnd after onAnimationCancel, so the flag set on
            // cancel suppresses the callback and is cleared here for the next run.
            override fun onAnimationEnd(animation: Animator?) {
                if(!isCancel){
                    finishListener?.invoke()
                }
                isCancel = false
            }

            override fun onAnimationCancel(animation: Animator?) {
                isCancel = true
            }
            override fun onAnimationStart(animation: Animator?) {}
        })
        startAnimator?.duration=duration
        startAnimator?.start()
    }
    /**
     * duration 动画时长
     * angle 斜角
     * 从右开始
     * 0 ~ 180
     */
    fun endAnim(duration:Long, angle:Int, finishListener:(()->Unit)?=null){
        endAnimator?.cancel()
        endAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                if(angle in 1 until 90){
                    thetaX = height / tan(Math.toRadians(angle.toDouble()).toFloat())
                    // Running progress backward moves the edge from width + thetaX down to 0, so
                    // the erased area grows from the right until the content is hidden.
                    topLeftOffset = (1-(it.animatedValue as Float)) * (width+thetaX)
                    bottomLeftOffset = topLeftOffset - thetaX
                }else if(91 <= angle && angle < 181) {
                    thetaX = height / tan(Math.toRadians((angle-90).toDouble()).toFloat())
                    bottomLeftOffset =
                            (1-(it.animatedValue as Float)) * (width+thetaX)
                    topLeftOffset = bottomLeftOffset - thetaX
                }else{
                    thetaX = 0f
                    topLeftOffset = (1-(it.animatedValue as Float)) * width
                    bottomLeftOffset = topLeftOffset
                }
                invalidate()
            }
        }
        endAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                if(!isCancel){
                    finishListener?.invoke()
                }
                isCancel = false
            }

            override fun onAnimationCancel(animation: Animator?) {
                isCancel = true
            }
            override fun onAnimationStart(animation: Animator?) {}
        })
        endAnimator?.duration=duration
        endAnimator?.start()
    }

    /**
     * Stops both sweeps without calling their finishListeners and zeroes the edge, which makes the
     * polygon cover the whole view and hides the children.
     */
    fun cancelAnim () {
        startAnimator?.cancel()
        endAnimator?.cancel()
        topLeftOffset = 0f
        bottomLeftOffset = 0f
        thetaX = 0f
        postInvalidate()
    }
}
