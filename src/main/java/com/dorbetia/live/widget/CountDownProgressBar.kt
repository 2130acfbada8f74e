/*
 * Circular countdown view: a timer advances a tick counter that drives both a shrinking arc and
 * the remaining time drawn in the middle. setDuration starts an Rx interval emitting once per
 * millisecond, delivered on the main thread, which stores the tick as currentValue and calls
 * postInvalidate. onDraw then turns currentValue and maxValue into an arc angle and a mm:ss text.
 * countDown is called only when the whole-second value changes, and onFinish when the tick reaches
 * maxValue, after which the subscription is disposed; a new setDuration, stopCountDown and detach
 * also dispose it.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View

import com.dorbetia.library.log.L
import com.dorbetia.live.api.R
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.min

class CountDownProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    //背景圆弧颜色
    private var progressBgColor: Int = 0
    //进度圆弧颜色
    private var progressColor: Int = 0
    //炫彩颜色
    internal var colorArray = intArrayOf(Color.parseColor("#2773FF"), Color.parseColor("#27C0D2"))
    private var centerTextSize: Int = dip2px(40f).toInt()
    private var circleWidth: Int = dip2px(6f).toInt()
    private var isShowGradient: Boolean = false
    private val circlePaint = Paint()
    private val textPaint = Paint()
    private var centerTextColor: Int = Color.BLUE

    /**
     * Total ticks of the current run; setDuration sets it to the duration in milliseconds, one
     * tick per millisecond.
     */
    private var maxValue = 200
    private var currentValue: Int = 0
    private var alphaAngle: Float = 0.toFloat()
    /**
     * Seconds shown at tick 0, computed in setDuration as (duration + 1000) / 1000 with integer
     * division.
     */
    private var mDuration: Int = 0

    private var listener: OnFinishListener? = null

    private var countDownListener: CountDownListener? = null

    private var disposable: Disposable? = null

    /**
     * Last whole-second value passed to countDownListener; -1 means none yet, so the first tick of
     * a run is always reported.
     */
    var curResult = -1

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CountDownProgressBar,
            defStyleAttr, 0
        )

        val indexCount = typedArray.indexCount
        // getIndex yields only attributes that have a value, so absent ones keep the field
        // initializers above.
        for (i in 0 until indexCount) {
            val attr = typedArray.getIndex(i)
            when (attr) {
                R.styleable.CountDownProgressBar_countDown_progress_bg -> progressBgColor =
                    typedArray.getColor(attr, Color.LTGRAY)
                R.styleable.CountDownProgressBar_countDown_progress_start -> {
                    progressColor = typedArray.getColor(attr, Color.BLUE)
                    // The start color also becomes the first gradient color.
                    colorArray[0] = progressColor
                }
                R.styleable.CountDownProgressBar_countDown_progress_end -> colorArray[1] =
                    typedArray.getColor(attr, Color.BLUE)
                R.styleable.CountDownProgressBar_countDown_centerTextSize -> centerTextSize =
                    typedArray.getDimensionPixelSize(attr, dip2px(40f).toInt())
                R.styleable.CountDownProgressBar_countDown_circleWidth -> circleWidth =
                    typedArray.getDimensionPixelSize(attr, dip2px(6f).toInt())
                R.styleable.CountDownProgressBar_countDown_centerTextColor -> centerTextColor =
                    typedArray.getColor(attr, Color.BLUE)
                R.styleable.CountDownProgressBar_countDown_isShowGradient -> isShowGradient = typedArray.getBoolean(attr, false)
            }

        }
        typedArray.recycle()


        circlePaint.isAntiAlias = true
        circlePaint.isDither = true
        circlePaint.strokeWidth = circleWidth.toFloat()

        textPaint.isAntiAlias = true
        textPaint.isDither = true
        textPaint.typeface = TypeFaceHelper.getCurrentNumberTypeface()

    }


    /**
     * Ignores the measure modes and makes the view square, using the smaller of the two spec
     * sizes, each first capped by the screen size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {


        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels

        var measureWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        var measureHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        measureWidth = min(screenWidth, measureWidth)
        measureHeight = min(screenHeight, measureHeight)

        setMeasuredDimension(min(measureWidth, measureHeight), min(measureWidth, measureHeight))
    }


    override fun onDraw(canvas: Canvas) {
        val center = this.width / 2
        // Shrinking the radius by half the stroke keeps the ring inside the view; e.g. width 200
        // and circleWidth 12 give center 100 and radius 94, so the stroke's outer edge lies at
        // 100.
        val radius = center - this.circleWidth / 2
        drawCircle(canvas, center, radius)
        drawText(canvas, center)
    }


    private fun drawCircle(canvas: Canvas, center: Int, radius: Int) {
        // 画背景圆
        circlePaint.shader = null
        // The paint is shared with the arc, so a gradient left from the previous frame is cleared
        // before the background ring.
        circlePaint.color = progressBgColor
        circlePaint.style = Paint.Style.STROKE
        canvas.drawCircle(center.toFloat(), center.toFloat(), radius.toFloat(), circlePaint)

        //设置画笔 画弧 带有画笔小圆点
        val rectF =
            RectF(
                (center - radius).toFloat(), (center - radius).toFloat(),
                (center + radius).toFloat(), (center + radius).toFloat()
            )

        if (isShowGradient) {
            // Diagonal gradient from top-left to bottom-right inside the stroke; while set, the
            // shader replaces the paint color for the arc.
            val sweepGradient =
                LinearGradient(
                    circleWidth.toFloat(), circleWidth.toFloat(), (measuredWidth - circleWidth).toFloat(),
                    (measuredHeight - circleWidth).toFloat(), colorArray, null, Shader.TileMode.MIRROR
                )
            circlePaint.shader = sweepGradient
        }
        circlePaint.color = progressColor
        circlePaint.strokeCap = Paint.Cap.ROUND
        // Elapsed fraction in degrees; the arc starts that far clockwise from 12 o'clock and
        // sweeps the rest, so it shrinks as ticks grow. E.g. tick 2500 of 5000 gives 180, an arc
        // from 90 through 270 degrees covering the left half.
        alphaAngle = 360.0f * currentValue / maxValue * 1.0f
        canvas.drawArc(rectF, -90f + alphaAngle, 360f - alphaAngle, false, circlePaint)

    }

    private fun drawText(canvas: Canvas, center: Int) {
        val curValue = maxValue - currentValue
        // Same remaining-seconds formula as the timer, done in Long because remaining ticks times
        // seconds can exceed Int for long durations.
        val progress = (curValue.toLong() * mDuration / maxValue).toInt()
        val text: String
        // At the last tick the text is 完成 at the base size; otherwise it is mm:ss at a third
        // larger, e.g. progress 75 gives 01:15.
        if (maxValue == currentValue) {
            textPaint.textSize = centerTextSize.toFloat()
            text = "完成"
        } else {

            val m = if (progress / 60 < 10) "0" + progress / 60 else "" + progress / 60
            val s = if (progress % 60 < 10) "0" + progress % 60 else "" + progress % 60
            text = "$m:$s"

            textPaint.textSize = centerTextSize + centerTextSize / 3f
        }

        // 画分钟数
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = centerTextColor
        textPaint.strokeWidth = 0f

        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)
        val fontMetricsInt = textPaint.fontMetricsInt
        // Baseline that centers the font's top-to-bottom box vertically on the view center.
        val baseY =
            (center + (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom).toFloat()

        canvas.drawText(text, center.toFloat(), baseY, textPaint)
    }



    fun setCircleWidth(circleWidth: Int) {
        // The argument is in dp and is converted to pixels before being used as the stroke width.
        this.circleWidth = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth.toFloat(), resources.displayMetrics)
            .toInt()
        circlePaint.strokeWidth = this.circleWidth.toFloat()
        invalidate()
    }




    fun setFirstColor(firstColor: Int) {
        progressBgColor = firstColor
        circlePaint.color = firstColor
        invalidate()
    }

    fun setSecondColor(secondColor: Int) {
        progressColor = secondColor
        circlePaint.color = secondColor
        invalidate()
    }


    fun setColorArray(colorArray: IntArray) {
        this.colorArray = colorArray
        invalidate()
    }

    /**
     * 设置倒计时最长时间
     *
     * @param duration 单位为 毫秒
     */
    fun setDuration(duration: Int, listener: OnFinishListener?) {
        // A zero duration only logs, leaving any running timer and listeners as they were and
        // never reaching the divisions by maxValue.
        if (duration == 0) {
            Log.e(TAG, "duration = 0")
            return
        }
        L.i(TAG) { "$this ---> setDuration duration = $duration" }
        this.listener = listener
        // Example: 5000 ms gives mDuration 6 and maxValue 5000, so the text reads 00:06 at tick 0
        // and 00:04 at tick 1000.
        mDuration = (duration + 1000) / 1000
        maxValue = duration
        // A previous run is cancelled first so only one timer writes currentValue.
        disposable?.dispose()
        // The emitted count, starting at 0, is used directly as the tick.
        disposable = Observable.interval(0, 1, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val current = it.toInt()
                currentValue = current
                val curValue = maxValue - current
                val progress = (curValue.toLong() * mDuration / maxValue).toInt()
                // Only a change of the whole-second value is reported, so the listener is called
                // once per change rather than every millisecond.
                if (curResult != progress) {
                    L.d(TAG) { "timer curResult = $curResult" }
                    curResult = progress
                    countDownListener?.countDown(progress)
                }
                postInvalidate()
                if (currentValue == maxValue) {

                    L.i(TAG) {
                        "$this ---> onAnimationEnd maxValue = $maxValue , currentValue = $currentValue " +
                            ",mDuration = $mDuration, duration = $duration"
                    }
                    this.listener?.onFinish()
                    disposable?.dispose()
                    // Reset so the first tick of the next run is reported.
                    curResult = -1
                }
            }
    }

    fun setOnFinishListener(listener: OnFinishListener?) {
        this.listener = listener
    }

    fun setCountDownListener(countDownListener: CountDownListener) {
        this.countDownListener = countDownListener
    }

    interface CountDownListener {
        fun countDown(t: Int)
    }

    interface OnFinishListener {
        fun onFinish()
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        // Only the finish listener is cleared; countDownListener stays set.
        listener = null
        super.onDetachedFromWindow()
    }

    fun stopCountDown() {
        // Stops ticking without calling onFinish or resetting curResult.
        disposable?.dispose()
    }

    companion object {
        private const val TAG = "CountDownProgressBar"
        /**
         * 根据手机分辨率从 dp 的单位 转成为 px(像素)
         */
        fun dip2px(dpValue: Float): Float {
            val scale = Resources.getSystem().displayMetrics.density
            // The added 0.5 rounds to nearest when the caller truncates with toInt; density comes
            // from the system resources, not this view's context.
            return dpValue * scale + 0.5f
        }

        /**
         * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
         */
        fun px2dip(pxValue: Int): Int {
            val scale = Resources.getSystem().displayMetrics.density
            return (pxValue / scale + 0.5f).toInt()
        }
    }
}
