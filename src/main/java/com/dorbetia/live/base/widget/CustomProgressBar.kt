/*
 * A horizontal progress bar with a draggable thumb, built from an inflated layout of a track, a
 * fill view and a thumb image. Touches anywhere on this FrameLayout become a value in
 * updateProgressFromMotionEvent, which calls setProgress. setProgress clamps the value, resizes
 * the fill and moves the thumb in updateProgressView, then notifies the listener. Sizes come from
 * the views' measured widths, so nothing visible changes before layout has run, and onLayout
 * re-applies the stored progress once it has.
 */
package com.dorbetia.live.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt

import com.dorbetia.android.utils.getDp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.R
import com.dorbetia.sawa.base.extension.getColorCompat
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerView

/**
 * 自定义进度条
 */
class CustomProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 进度值
    private var progress: Float = 0f
    // 最大值
    private var max: Float = 100f

    /**
     * Corner radius in pixels; the colour setters read it, and init sets it from attributes before
     * it calls them.
     */
    private var progressRadius = getDp(2)
    /**
     * Thumb edge length in pixels; it stays 0 when no attributes are given.
     */
    private var thumbSize = 0

    private val progressContainer: FrameLayout
    private val progressBg: RoundCornerView
    private val progressView: RoundCornerView
    private val progressThumb: ImageView

    // 拖拽状态
    private var isDragging = false

    // 进度变化监听器
    interface OnProgressChangeListener {
        fun onProgressChanged(progressBar: CustomProgressBar, progress: Float, fromUser: Boolean, isTouchEnd: Boolean)
    }

    private var onProgressChangeListener: OnProgressChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_custom_progress_bar, this, true)

        progressContainer = findViewById(R.id.progress_container)
        progressBg = findViewById(R.id.progress_bg)
        progressView = findViewById(R.id.progress_view)
        progressThumb = findViewById(R.id.progress_thumb)

        // 获取自定义属性
        attrs?.let {
            // Runs only when the view is inflated from XML; a view built in code keeps the sizes
            // and colours of the inflated layout.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomProgressBar)
            try {
                val bgColor = typedArray.getColor(
                    R.styleable.CustomProgressBar_progressBackground,
                    getColorCompat(com.dorbetia.base.library.R.color.light_gray)
                )
                val progressColor = typedArray.getColor(
                    R.styleable.CustomProgressBar_progressColor,
                    getColorCompat(com.dorbetia.base.library.R.color.B_brand1_startColor)
                )
                val thumbDrawable = typedArray.getDrawable(R.styleable.CustomProgressBar_thumbDrawable)
                progress = typedArray.getFloat(R.styleable.CustomProgressBar_progress, 0f)
                max = typedArray.getFloat(R.styleable.CustomProgressBar_max, 100f)
                val height = typedArray.getDimensionPixelSize(R.styleable.CustomProgressBar_progressHeight, getDp(4))
                thumbSize = typedArray.getDimensionPixelSize(R.styleable.CustomProgressBar_thumbSize, getDp(8))
                progressRadius = typedArray.getDimensionPixelSize(R.styleable.CustomProgressBar_progressRadius, getDp(2))

                progressContainer.layoutParams.height = height
                progressThumb.layoutParams.width = thumbSize
                progressThumb.layoutParams.height = thumbSize

                setProgressBackgroundColor(bgColor)
                setProgressColor(progressColor)
                thumbDrawable?.let { setThumbDrawable(it) }

                (progressContainer.layoutParams as LayoutParams).apply {
                    // Shifts the track's start edge by half the thumb size; touch x is later
                    // measured from this shifted left edge.
                    setMarginStart(thumbSize / 2)
                    progressContainer.layoutParams = this
                }
            } finally {
                typedArray.recycle()
            }
        }

        initTouchListener()
    }

    /**
     * 初始化触摸监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initTouchListener() {
        // Returning true on ACTION_DOWN claims the gesture, so later MOVE and UP events reach this
        // listener; MOVE and UP are handled only while the isDragging flag set by that DOWN is on.
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDragging = true
                    updateProgressFromMotionEvent(event)
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isDragging) {
                        updateProgressFromMotionEvent(event)
                        true
                    } else {
                        false
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isDragging) {
                        // Cleared before the last update, so on ACTION_UP the listener gets
                        // fromUser false together with isTouchEnd true; ACTION_CANCEL gives
                        // isTouchEnd false.
                        isDragging = false
                        updateProgressFromMotionEvent(event)
                        true
                    } else {
                        false
                    }
                }

                else -> false
            }
        }
    }

    /**
     * 根据触摸事件更新进度
     */
    private fun updateProgressFromMotionEvent(event: MotionEvent) {
        // Before layout the width is 0, and the event is ignored rather than divided by.
        val width = progressContainer.width.toFloat()
        if (width <= 0) return

        // Converts x from this FrameLayout's coordinates into the track's, then clamps it into the
        // track. Example with width 200 and max 100: x 50 gives 25 left to right, while in RTL the
        // distance from the right edge, 150, gives 75.
        val x = event.x - progressContainer.left
        var newProgress = 0f
        val isRtl = GlobalDirectionUtil.isRtl()
        val start = if (isRtl) {
            width - x.coerceIn(0f, width)
        } else {
            x.coerceIn(0f, width)
        }
        newProgress = (start / width) * max
        setProgress(newProgress, event.action == MotionEvent.ACTION_UP)
    }

    /**
     * 设置进度
     * @param progress 新的进度值
     * @param isTouchEnd 是否是touch结束
     */
    fun setProgress(progress: Float, isTouchEnd: Boolean = false) {
        // setMax keeps max at zero or above, so the clamp range is valid; the listener is called
        // even when the value is unchanged, and fromUser mirrors isDragging.
        this.progress = progress.coerceIn(0f, max)
        updateProgressView()
        onProgressChangeListener?.onProgressChanged(this, this.progress, isDragging, isTouchEnd)
    }

    /**
     * 更新进度视图
     */
    private fun updateProgressView() {
        val containerWidth = progressContainer.width
        if (containerWidth <= 0) return

        // Example with a 200 px container and progress 25 of 100: the fill is 50 px wide, and the
        // thumb's start margin is 50 minus half the thumb's measured width, floored at 0 near the
        // start.
        val progressWidth = (containerWidth * (progress / max)).toInt()
        (progressView.layoutParams).apply {
            width = progressWidth
            progressView.layoutParams = this
        }
        (progressThumb.layoutParams as LayoutParams).apply {
            setMarginStart(if (progressWidth - progressThumb.width / 2 < 0) 0 else progressWidth - progressThumb.width / 2)
            progressThumb.layoutParams = this
        }
    }

    /**
     * 设置最大值
     */
    fun setMax(max: Float) {
        // Only the views are refreshed; a stored progress above the new max stays until the next
        // setProgress clamps it.
        this.max = max.coerceAtLeast(0f)
        updateProgressView()
    }

    /**
     * 设置进度背景颜色
     */
    fun setProgressBackgroundColor(@ColorInt color: Int) {
        // The radius is applied along with the colour, using progressRadius as it stands when the
        // setter is called.
        progressBg.setRadius(progressRadius.toFloat())
        progressBg.setBackgroundColor(color)
    }

    /**
     * 设置进度颜色
     */
    fun setProgressColor(@ColorInt color: Int) {
        progressView.setRadius(progressRadius.toFloat())
        progressView.setBackgroundColor(color)
    }

    /**
     * 设置拇指Drawable
     */
    fun setThumbDrawable(thumbDrawable: Drawable) {
        progressThumb.setImageDrawable(thumbDrawable)
    }

    /**
     * 设置进度变化监听器
     */
    fun setOnProgressChangeListener(listener: OnProgressChangeListener) {
        this.onProgressChangeListener = listener
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Fill and thumb widths are derived from the container width, so they are recomputed only
        // when the position or size changed.
        if (changed) {
            updateProgressView()
        }
    }
}
