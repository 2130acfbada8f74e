package com.dorbetia.sawa.widget.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import com.dorbetia.common.widget.R
import com.dorbetia.sawa.base.extension.findActivity
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * View that shows a blurred copy of the window content behind it, tinted with an overlay color.
 * Before each frame (at most once per [intervalTime] ms) the window is drawn, scaled down by
 * [downsampleFactor], into a small bitmap which is then box-blurred with [blurRadius] and drawn
 * stretched over this view.
 */
class ZPRealtimeBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val blurRadius: Float
    private val downsampleFactor: Float
    private val intervalTime: Int
    @ColorInt
    private var overlayColor: Int

    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null
    private var lastRenderTime = 0L
    private var decorView: View? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val srcRect = Rect()
    private val dstRect = Rect()
    private val location = IntArray(2)
    private val decorLocation = IntArray(2)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ZPRealtimeBlurView)
        blurRadius = a.getDimension(
            R.styleable.ZPRealtimeBlurView_realtimeBlurRadius,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)
        )
        downsampleFactor = a.getFloat(R.styleable.ZPRealtimeBlurView_realtimeDownsampleFactor, 4f)
        intervalTime = a.getInt(R.styleable.ZPRealtimeBlurView_realtimeIntervalTime, 0)
        overlayColor = a.getColor(R.styleable.ZPRealtimeBlurView_realtimeOverlayColor, 0xAAFFFFFF.toInt())
        a.recycle()
    }

    fun setOverlayColor(@ColorInt color: Int) {
        if (overlayColor != color) {
            overlayColor = color
            invalidate()
        }
    }

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (isShown && width > 0 && height > 0) {
            val now = SystemClock.uptimeMillis()
            if (now - lastRenderTime >= intervalTime) {
                lastRenderTime = now
                renderBackground()
            }
        }
        true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inside a dialog the window behind is the activity's, so that one is copied.
        decorView = (findActivity()?.window?.decorView ?: rootView).also { it.viewTreeObserver.addOnPreDrawListener(preDrawListener) }
    }

    override fun onDetachedFromWindow() {
        decorView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        decorView = null
        releaseBitmap()
        super.onDetachedFromWindow()
    }

    private fun releaseBitmap() {
        bitmap?.recycle()
        bitmap = null
        bitmapCanvas = null
    }

    private fun renderBackground() {
        val decor = decorView ?: return
        val scaledWidth = max(1, (width / downsampleFactor).toInt())
        val scaledHeight = max(1, (height / downsampleFactor).toInt())
        var bmp = bitmap
        if (bmp == null || bmp.width != scaledWidth || bmp.height != scaledHeight) {
            releaseBitmap()
            bmp = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
            bitmap = bmp
            bitmapCanvas = Canvas(bmp)
        }
        val canvas = bitmapCanvas ?: return
        getLocationOnScreen(location)
        decor.getLocationOnScreen(decorLocation)
        bmp.eraseColor(Color.TRANSPARENT)
        val saveCount = canvas.save()
        canvas.scale(scaledWidth.toFloat() / width, scaledHeight.toFloat() / height)
        canvas.translate((decorLocation[0] - location[0]).toFloat(), (decorLocation[1] - location[1]).toFloat())
        rendering++
        try {
            decor.background?.draw(canvas)
            decor.draw(canvas)
        } catch (e: RuntimeException) {
            // A view that can't draw into a software canvas leaves the previous blur in place.
        } finally {
            rendering--
            canvas.restoreToCount(saveCount)
        }
        boxBlur(bmp, max(1, (blurRadius / downsampleFactor).roundToInt()))
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        // While a window copy is being made, blur views draw nothing into it.
        if (rendering > 0) return
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let {
            srcRect.set(0, 0, it.width, it.height)
            dstRect.set(0, 0, width, height)
            canvas.drawBitmap(it, srcRect, dstRect, paint)
        }
        canvas.drawColor(overlayColor)
    }

    private companion object {
        /** Number of blur views currently copying the window. */
        var rendering = 0

        /** Three passes of a horizontal and vertical box blur, close to a gaussian blur. */
        fun boxBlur(bitmap: Bitmap, radius: Int) {
            val w = bitmap.width
            val h = bitmap.height
            val pixels = IntArray(w * h)
            val buffer = IntArray(w * h)
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
            repeat(3) {
                blurPass(pixels, buffer, w, h, radius, horizontal = true)
                blurPass(buffer, pixels, w, h, radius, horizontal = false)
            }
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        }

        private fun blurPass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
            val lines = if (horizontal) h else w
            val length = if (horizontal) w else h
            val window = 2 * r + 1
            for (line in 0 until lines) {
                var a = 0; var red = 0; var g = 0; var b = 0
                fun at(i: Int): Int {
                    val k = i.coerceIn(0, length - 1)
                    return if (horizontal) src[line * w + k] else src[k * w + line]
                }
                for (i in -r..r) {
                    val c = at(i)
                    a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                }
                for (i in 0 until length) {
                    val index = if (horizontal) line * w + i else i * w + line
                    dst[index] = ((a / window) shl 24) or ((red / window) shl 16) or ((g / window) shl 8) or (b / window)
                    val out = at(i - r)
                    val inc = at(i + r + 1)
                    a += (inc ushr 24) - (out ushr 24)
                    red += ((inc shr 16) and 0xff) - ((out shr 16) and 0xff)
                    g += ((inc shr 8) and 0xff) - ((out shr 8) and 0xff)
                    b += (inc and 0xff) - (out and 0xff)
                }
            }
        }
    }
}
