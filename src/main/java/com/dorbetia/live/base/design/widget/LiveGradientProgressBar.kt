/*
 * Draws a rounded progress bar: a full-size background pill, plus a gradient pill whose width
 * follows progress from 0 to 100. initRectF does all the geometry and shader work and runs from
 * both onSizeChanged and the progress setter, so onDraw only paints the cached rects and gradient.
 * The XML mode decides whether the gradient spans only the fill (dynamic) or the whole width with
 * the fill revealing part of it (static). Layout direction flips the edge the fill is anchored to
 * and the order of the colours.
 */
package com.dorbetia.live.base.design.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat

import com.dorbetia.live.base.R
import com.dorbetia.live.base.design.LiveColorUtils

/**
 *
 * <com.dorbetia.live.base.design.widget.LiveGradientProgressBar
 *    android:id="@+id/progress_bar"
 *    android:layout_width="310dp"
 *    android:layout_height="9dp"
 *    app:live_gradient_mode="static"
 *
 *    app:live_bg_color="@color/base_mask_low_black"
 *    app:live_start_color="@color/base_red_FF48FF7C"
 *    app:live_center_color="@color/base_red_FF06F18E"
 *    app:live_end_color="@color/base_red_FF06FFCE"
 *
 *    app:live_start_color="@color/base_main_green_00DF79"
 *    app:live_center_color="@color/base_red_FF06F18E"
 *    app:live_end_color="@color/base_green_24DF79"
 * />
 *
 * 渐变ProgressBar，不可使用padding
 */
class LiveGradientProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr){
    companion object {
        private val defaultStartColor = LiveColorUtils.getMainColor()
        private val defaultEndColor = LiveColorUtils.getMainColor()
        private const val defaultBgColor = Color.WHITE
        private const val MAX_PROGRESS = 100

        /** 动态渐变 **/
        private const val MODE_DYNAMIC = 0
        /** 静态渐变 **/
        private const val MODE_STATIC = 1
    }

    /** 当前进度 **/
    var progress: Int = 0
        set(value) {
            // Equal values are ignored; others are clamped, so 150 is stored as 100, and the
            // geometry is rebuilt before the redraw is posted.
            if (field != value) {
                field = MathUtils.clamp(value, 0, MAX_PROGRESS)
                initRectF()
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }

    /** 背景色 **/
    private var bgColor : Int = defaultBgColor

    /** 开始颜色 **/
    private var startColor: Int = defaultStartColor
    /** 中间颜色 **/
    private var centerColor: Int = 0
    /** 结束颜色 **/
    private var endColor: Int = defaultEndColor

    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }

    private val bgRectF = RectF()

    private val progressRectF = RectF()

    /**
     * Null when nothing is filled; in static mode it is reused until the width changes.
     */
    private var linearGradient: LinearGradient? = null

    /** 渐变模式 **/
    private var mode = MODE_DYNAMIC

    /** 上次尺寸的宽 **/
    private var lastWidth = 0

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveGradientProgressBar)
            mode = typedArray.getInt(R.styleable.LiveGradientProgressBar_live_gradient_mode, MODE_DYNAMIC)
            bgColor = typedArray.getColor(R.styleable.LiveGradientProgressBar_live_bg_color, defaultBgColor)

            startColor = typedArray.getColor(R.styleable.LiveGradientProgressBar_live_start_color, defaultStartColor)
            // An unset centre colour becomes Color.TRANSPARENT, which initRectF reads as no centre
            // stop, so an explicitly transparent centre colour is ignored too.
            centerColor = typedArray.getColor(R.styleable.LiveGradientProgressBar_live_center_color, Color.TRANSPARENT)
            endColor = typedArray.getColor(R.styleable.LiveGradientProgressBar_live_end_color, defaultEndColor)
            typedArray.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bgRectF.set(0f, 0f, w.toFloat(), h.toFloat())
        initRectF()
    }

    private fun initRectF() {
        if (width == 0 || height == 0 || progress == 0) {
            linearGradient = null
            return
        }
        var keepGradient = false
        // A static gradient depends only on width, so an existing one is kept while the width
        // still matches lastWidth.
        if (mode == MODE_STATIC) {
            if (linearGradient != null && lastWidth == width) {
                keepGradient = true
            }
        }
        val endX = width.toFloat()
        val isLTR = layoutDirection == View.LAYOUT_DIRECTION_LTR
        // The fill width is width * progress / 100, e.g. 155px for width 310 at progress 50. A
        // fill narrower than the height is widened to exactly the height so the rounded ends still
        // meet: progress 2 on a 310x9 bar gives 6.2px, which is raised to 9px (fillStartX 301).
        val fillStartX = run {
            val startX = width - width * progress * 1.0f / 100
            if (endX - startX < height) {
                endX - height
            } else {
                startX
            }
        }
        // Using 0 in static mode makes the shader span the full width instead of just the fill.
        val startX = if (mode == MODE_DYNAMIC) fillStartX else 0f
        val colors: IntArray
        // Colours run from the shader's x0 to its x1, so in LTR endColor sits at the left edge and
        // startColor at the fill's far end; RTL reverses this.
        if (centerColor == Color.TRANSPARENT) {
            colors = IntArray(2)
            if (isLTR) {
                colors[0] = endColor
                colors[1] = startColor
            } else {
                colors[0] = startColor
                colors[1] = endColor
            }
        } else {
            colors = IntArray(3)
            if (isLTR) {
                colors[0] = endColor
                colors[1] = centerColor
                colors[2] = startColor
            } else {
                colors[0] = startColor
                colors[1] = centerColor
                colors[2] = endColor
            }
        }
        if (!keepGradient) linearGradient = LinearGradient(
            if (isLTR) 0f else startX, 0f, if (isLTR) endX - startX else endX, 0f,
            colors,
            null,
            Shader.TileMode.CLAMP
        )
        // LTR anchors the fill at the left edge and RTL at the right edge. Both have width endX -
        // fillStartX.
        if (isLTR) {
            progressRectF.set(0f, 0f, endX - fillStartX, height.toFloat())
        } else {
            progressRectF.set(fillStartX, 0f, endX, height.toFloat())
        }
        lastWidth = width
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = bgColor
        val radius = height / 2f
        canvas.drawRoundRect(bgRectF, radius, radius, paint)
        if (progress == 0) {
            return
        }
        // Assigning bgColor also set the paint alpha, so it is reset to opaque; otherwise a
        // translucent background colour would fade the gradient.
        paint.alpha = 255
        paint.shader = linearGradient
        canvas.drawRoundRect(progressRectF, radius, radius, paint)
        // Cleared so the next background pass draws a plain colour.
        paint.shader = null
    }
}
