/*
 * Draws expanding circles from the view's centre: each wave is a start timestamp in mCircles, and
 * onDraw turns its age into a radius growing from minRadius to half the smaller side, with a
 * colour fading from startColor to endColor. start seeds one wave, posts mAddCircleTask to add
 * another every waveInterval ms, and starts a repeating ValueAnimator whose only job is to
 * invalidate each frame. stop(false) only halts new waves; stop(true), or the next animator repeat
 * after stop(false), cancels and drops the animator.
 */
package com.dorbetia.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.FloatEvaluator
import android.animation.IntEvaluator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import com.dorbetia.android.utils.getDpf
import com.dorbetia.common.widget.R
import java.util.LinkedList
import kotlin.math.min

class CircularWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var mAnimator: ValueAnimator? = null
    private var maxRadius = -1
    private var centerX: Int = -1
    private var centerY: Int = -1
    private var duration = 2000
    private var waveInterval = 800
    private var strokeWidth: Float = getDpf(2)//弧线宽度
    /**
     * Besides guarding start, a false value while the animator is alive tells onAnimationRepeat to
     * release it.
     */
    var isRunning=false
        private set
    private var startColor: Int = Color.parseColor("#FFE8A429")
    private var endColor: Int = Color.parseColor("#00E8A429")
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Wave start times in milliseconds, oldest first; onDraw removes those older than duration.
     */
    private val mCircles = LinkedList<Long>()

    private var mColorEvaluator = ArgbEvaluator()
    private var mRadiusEvaluator = IntEvaluator()
    private var mColorInterpolator: TimeInterpolator = AccelerateInterpolator()
    private var mRadiusInterpolator: TimeInterpolator = LinearInterpolator()
    private var mStrokeEvaluator = FloatEvaluator()
    /**
     * Radius every wave starts from; in fill style a solid disc of this radius is also drawn.
     */
    internal var minRadius=0
    /**
     * Applied to the animator on each start; init sets it to INFINITE.
     */
    var repeatCount: Int

    fun setColorEvaluator(argbEvaluator: ArgbEvaluator) {
        mColorEvaluator = argbEvaluator
    }

    fun setRadiusEvaluator(radiusEvaluator: IntEvaluator) {
        mRadiusEvaluator = radiusEvaluator
    }

    fun setColorInterpolator(interpolator: TimeInterpolator) {
        mColorInterpolator = interpolator
    }

    fun setRadiusInterpolator(interpolator: TimeInterpolator) {
        mRadiusInterpolator = interpolator
    }

    fun setColor(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        // postInvalidate redraws right away, which matters for the fill-style disc that is drawn
        // even with no waves.
        postInvalidate()
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setWaveInterval(waveInterval: Int) {
        this.waveInterval = waveInterval
    }

    fun setStrokeWidth(strokeWidth: Float) {
        // Read on each frame in stroke mode only; the paint style is fixed in init, so this never
        // switches a fill view to stroke.
        this.strokeWidth = strokeWidth
    }

    fun setMinRadius(minRadius: Int) {
        this.minRadius = minRadius
    }

    /**
     * Reposts itself on every run, so waves keep coming until removeCallbacks in stop or
     * onAnimationEnd.
     */
    private val mAddCircleTask = object : Runnable {

        override fun run() {
            mCircles.add(System.currentTimeMillis())
            postDelayed(this, waveInterval.toLong())
        }
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircularWaveView)
        centerX = array.getDimensionPixelSize(R.styleable.CircularWaveView_wave_center_x, centerX)
        centerY = array.getDimensionPixelSize(R.styleable.CircularWaveView_wave_center_y, centerY)
        startColor = array.getColor(R.styleable.CircularWaveView_wave_start_color, startColor)
        endColor = array.getColor(R.styleable.CircularWaveView_wave_end_color, endColor)
        minRadius = array.getDimensionPixelSize(R.styleable.CircularWaveView_wave_min_radius, minRadius)
        maxRadius = array.getDimensionPixelSize(R.styleable.CircularWaveView_wave_max_radius, maxRadius)
        waveInterval = array.getInt(R.styleable.CircularWaveView_wave_interval, waveInterval)
        duration = array.getInt(R.styleable.CircularWaveView_wave_duration, duration)
        strokeWidth = array.getDimension(R.styleable.CircularWaveView_wave_stroke_width, strokeWidth)
        // 0 selects fill and 1 stroke; any other value leaves the Paint's default style.
        when (array.getInt(R.styleable.CircularWaveView_wave_style, 0)) {
            0 -> {
                mPaint.style = Paint.Style.FILL
                mPaint.strokeWidth = 0f
            }
            1 -> {
                mPaint.style = Paint.Style.STROKE
                mPaint.strokeWidth = strokeWidth
            }
        }
        array.recycle()
        repeatCount = ValueAnimator.INFINITE
    }

    fun start() {
        if(isRunning)return
        isRunning=true
        if (mAnimator == null) {
            // The animated int values are never read; onDraw computes radii from timestamps
            // instead.
            mAnimator = ValueAnimator.ofInt(minRadius, maxRadius).apply {
                repeatCount = this.repeatCount
                this.duration = this@CircularWaveView.duration.toLong()
                addUpdateListener {
                    invalidate()
                }
                addListener(object : AnimatorListenerAdapter() {
                    // Reached after stop(false): the frames kept coming until now, and here the
                    // animator is released.
                    override fun onAnimationRepeat(animation: Animator) {
                        if (!isRunning) {
                            stop(true)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        this@CircularWaveView.isRunning=false
                    }

                    // With infinite repeats this normally comes from cancel() inside stop(true).
                    override fun onAnimationEnd(animation: Animator) {
                        this@CircularWaveView.isRunning=false
                        removeCallbacks(mAddCircleTask)
                        invalidate()
                        mCircles.clear()
                    }
                })
            }
        }
        // Seeding the first wave now means a ring shows at once instead of after waveInterval ms.
        mCircles.clear()
        mCircles.add(System.currentTimeMillis())

        mAnimator?.let {
            // Inside let the receiver is not the animator, so repeatCount here is the view's
            // property.
            it.repeatCount = repeatCount
            it.start()
        }

        postDelayed(mAddCircleTask, waveInterval.toLong())
    }
    /**
     * clear = false leaves the animator ticking so existing waves keep animating until its next
     * repeat; clear = true releases it and drops all waves at once.
     */
    fun stop(clear: Boolean = false) {
        if (clear) {
            mAnimator?.run {
                cancel()
                removeAllUpdateListeners()
                removeAllListeners()
            }
            mAnimator = null
            mCircles.clear()
        }
        removeCallbacks(mAddCircleTask)
        invalidate()
        isRunning=false
    }

    override fun onDetachedFromWindow() {
        stop(true)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Recomputed from the size on every frame, so the wave_center and wave_max_radius
        // attributes are replaced on the first draw.
        centerX = width / 2
        centerY = height / 2
        maxRadius = min(width, height) / 2
        val it = mCircles.iterator()
        while (it.hasNext()) {
            val start = it.next()
            // A wave is dropped once it has lived longer than duration.
            if (start + duration < System.currentTimeMillis()) {
                it.remove()
                continue
            }
            // With duration 2000 and waveInterval 800, waves start at 0, 800 and 1600 ms, so up to
            // three show at once; at 1000 ms the first is at 0.5, halfway between minRadius and
            // maxRadius with the linear interpolator.
            val percentage = (System.currentTimeMillis() - start).toFloat() / duration
            val radius = mRadiusEvaluator.evaluate(mRadiusInterpolator.getInterpolation(percentage), minRadius, maxRadius)
            val color = mColorEvaluator.evaluate(mColorInterpolator.getInterpolation(percentage), startColor, endColor) as Int
            mPaint.color = color
            if (mPaint.style == Paint.Style.STROKE) {
                // In stroke mode the ring also thins from strokeWidth to 0 as it grows.
                val strokeWidth = mStrokeEvaluator.evaluate(mRadiusInterpolator.getInterpolation(percentage), strokeWidth, 0)
                mPaint.strokeWidth = strokeWidth
            }
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), mPaint)
        }
        if (mPaint.style != Paint.Style.STROKE) {
            mPaint.color = startColor
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), minRadius.toFloat(), mPaint)
        }
    }

    companion object {
        private const val TAG = "CircularWaveView"
    }

}
