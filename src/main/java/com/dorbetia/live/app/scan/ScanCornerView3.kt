/*
 * Draws four corner bitmaps at the corners of a scan frame rect that ScanActivity3 copies from its
 * viewfinder. Assigning frame schedules a redraw on the next animation frame, and nothing is drawn
 * while the rect is empty. The bitmaps are decoded once in init and reused on every draw.
 */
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

class ScanCornerView3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()

    var frame: Rect = Rect()
        set(value) {
            field = value
            ViewCompat.postInvalidateOnAnimation(this)
        }
    private val leftTopCorner: Bitmap
    private val rightTopCorner: Bitmap
    private val leftBottomCorner: Bitmap
    private val rightBottomCorner: Bitmap

    /**
     * Shifts each corner outward from the frame edges; at 0 the bitmaps sit just inside the frame.
     */
    private val margin = 0
    init {
        val res = context.resources
        leftTopCorner = BitmapFactory.decodeResource(res, R.drawable.live_scan_left_top_corner)
        rightTopCorner = BitmapFactory.decodeResource(res, R.drawable.live_scan_right_top_corner)
        leftBottomCorner = BitmapFactory.decodeResource(res, R.drawable.live_scan_left_bottom_corner)
        rightBottomCorner = BitmapFactory.decodeResource(res, R.drawable.live_scan_right_bottom_corner)
        paint.apply {
            isAntiAlias = true
            isDither = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (frame.isEmpty) {
            return
        }
        // Only the left-top bitmap's width is read, and it serves as both the horizontal and the
        // vertical offset for all right and bottom corners.
        val width = leftTopCorner.width

        frame.let { frame ->
            // 四个角落 bitmap
            canvas.drawBitmap(
                leftTopCorner,
                (frame.left - margin).toFloat(),
                (frame.top - margin).toFloat(),
                paint
            )
            // Example: frame.right 800, margin 0 and width 40 give x 760, so the bitmap's right
            // edge meets the frame's right edge.
            canvas.drawBitmap(
                rightTopCorner,
                (frame.right + margin - width).toFloat(),
                (frame.top - margin).toFloat(),
                paint
            )
            // Example: frame.bottom 900 and width 40 give y 860, so a square bitmap ends exactly
            // on the frame's bottom edge.
            canvas.drawBitmap(
                leftBottomCorner,
                (frame.left - margin).toFloat(),
                (frame.bottom + margin - width).toFloat(),
                paint
            )
            canvas.drawBitmap(
                rightBottomCorner,
                (frame.right + margin - width).toFloat(),
                (frame.bottom + margin - width).toFloat(),
                paint
            )
        }
    }
}
