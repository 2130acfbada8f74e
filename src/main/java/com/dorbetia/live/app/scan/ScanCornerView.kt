package com.dorbetia.live.app.scan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.dorbetia.live.app.R
import com.dorbetia.live.base.utils.dp2px
import kotlin.math.min

/**
 * 扫描过程可视化View
 */
class ScanCornerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()

    /**
     * Right and bottom corners are positioned using only this bitmap's width on both axes, so all
     * four corner images are expected to be square and of equal size.
     */
    private val leftTopCorner: Bitmap =
        BitmapFactory.decodeResource(context.resources, R.drawable.live_scan_left_top_corner)
    private val rightTopCorner: Bitmap =
        BitmapFactory.decodeResource(context.resources, R.drawable.live_scan_right_top_corner)
    private val leftBottomCorner: Bitmap =
        BitmapFactory.decodeResource(context.resources, R.drawable.live_scan_left_bottom_corner)
    private val rightBottomCorner: Bitmap =
        BitmapFactory.decodeResource(context.resources, R.drawable.live_scan_right_bottom_corner)

    private val margin: Int

    var frame: Rect
        private set

    /**
     * The frame is a square centred on the display, not on the view's own measured size, with side
     * min(width, height) × ratio. Example: a 1080×2340 display with ratio 0.77 gives size 831,
     * left 124 and top 754, so frame is (124, 754, 955, 1585) when there is no padding.
     */
    fun setFrameRatio(ratio: Float) {
        resources.displayMetrics.run {
            val width = widthPixels
            val height = heightPixels
            val size = (min(width, height) * ratio).toInt()
            val left = (width - size) / 2 + paddingLeft - paddingRight
            val top = (height - size) / 2 + paddingTop - paddingBottom
            frame = Rect(left, top, left + size, top + size)

            ViewCompat.postInvalidateOnAnimation(this@ScanCornerView)
        }
    }

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        // Each corner bitmap is pushed outward by this 3dp margin so it sits just outside the
        // frame edge.
        margin = dp2px(3)
        frame = Rect()
    }

    override fun onDraw(canvas: Canvas?) {
        // Nothing is drawn until setFrameRatio has given the frame a non-empty size.
        if (frame.isEmpty || null == canvas) {
            return
        }
        val size = leftTopCorner.width
        canvas.drawBitmap(
            leftTopCorner, (frame.left - margin).toFloat(), (frame.top - margin).toFloat(), paint
        )
        // Subtracting the bitmap size keeps the right and bottom corners' outer edges at the frame
        // edge plus the margin.
        canvas.drawBitmap(
            rightTopCorner,
            (frame.right + margin - size).toFloat(),
            (frame.top - margin).toFloat(),
            paint
        )
        canvas.drawBitmap(
            leftBottomCorner,
            (frame.left - margin).toFloat(),
            (frame.bottom + margin - size).toFloat(),
            paint
        )
        canvas.drawBitmap(
            rightBottomCorner,
            (frame.right + margin - size).toFloat(),
            (frame.bottom + margin - size).toFloat(),
            paint
        )
    }
}
