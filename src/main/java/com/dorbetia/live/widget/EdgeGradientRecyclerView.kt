/*
 * Fades the RecyclerView's children out along one edge by erasing a strip of each child's drawing
 * with a gradient mask. The XML attributes set the edge and the strip width once, at construction.
 * Each size change rebuilds the strip rectangle and the gradient shader for the current width,
 * height and layout direction. Each child is then drawn into an offscreen layer, and the strip is
 * erased there before the layer is composited. With a strip width of zero or less, both steps are
 * skipped and children draw normally.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R

class EdgeGradientRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private val paint = Paint()
    private val gradientPosition = floatArrayOf(0f, 1f)
    private val colorLeftToRight = intArrayOf(0, Color.WHITE)
    private val colorRightToLeft = intArrayOf(Color.WHITE, 0)
    /**
     * Reused on every size change, so its bounds are in view pixels and must be reset before each
     * rebuild.
     */
    private var drawRect = RectF()

    /**
     * Holds one of the companion codes. Without XML attributes it stays 0, which is LEFT, while
     * inflated views default to START.
     */
    private var edgeDirection: Int = 0
    private var edgeSize: Int = 0

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
        // DST_OUT keeps the destination scaled by one minus the source alpha. Where the gradient
        // is opaque the child pixels are removed, and where it is transparent they stay.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.EdgeGradientRecyclerView).apply {
                edgeDirection = getInt(R.styleable.EdgeGradientRecyclerView_edge_direction, START)
                edgeSize = getDimensionPixelSize(R.styleable.EdgeGradientRecyclerView_edge_size, 0)
                recycle()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initShader()
    }

    private fun initShader() {
        if (edgeSize <= 0) {
            return
        }
        // RIGHT and BOTTOM set left or top, so without this reset a stale value from an earlier
        // edge or size would survive.
        drawRect.setEmpty()
        // START and END become physical sides from the layout direction, so START in an RTL layout
        // fades the right edge; any other code is used as given.
        val edge = when (edgeDirection) {
            START -> if (layoutDirection == View.LAYOUT_DIRECTION_RTL) RIGHT else LEFT
            END -> if (layoutDirection == View.LAYOUT_DIRECTION_RTL) LEFT else RIGHT
            else -> edgeDirection
        }
        var startX = 0f
        var startY = 0f
        var endX = 0f
        var endY = 0f
        // A code outside 0 to 3 matches no branch and leaves the rect empty, so nothing is erased.
        when (edge) {
            LEFT -> {
                endX = edgeSize.toFloat()
                drawRect.right = endX
                drawRect.bottom = height.toFloat()
            }
            TOP -> {
                endY = edgeSize.toFloat()
                drawRect.right = width.toFloat()
                drawRect.bottom = endY
            }
            RIGHT -> {
                // Example: width 1080 and edgeSize 40 give a strip from x 1040 to 1080, at full
                // height.
                startX = (width - edgeSize).toFloat()
                endX = width.toFloat()
                drawRect.left = startX
                drawRect.right = endX
                drawRect.bottom = height.toFloat()
            }
            BOTTOM -> {
                startY = (height - edgeSize).toFloat()
                endY = height.toFloat()
                drawRect.top = startY
                drawRect.bottom = endY
                drawRect.right = width.toFloat()
            }
        }
        // Transparent sits at (startX, startY) and opaque at (endX, endY). For LEFT and TOP the two
        // colors swap ends, so the opaque end always lies on the outer edge.
        val colors = if (edge == LEFT || edge == TOP) {
            colorRightToLeft
        } else {
            colorLeftToRight
        }
        paint.shader = LinearGradient(startX, startY, endX, endY, colors, gradientPosition, Shader.TileMode.CLAMP)
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        if (edgeSize <= 0) {
            return super.drawChild(canvas, child, drawingTime)
        }
        // The layer isolates the child, so DST_OUT erases only its pixels and not what is already
        // drawn on the canvas, such as the background.
        val checkPoint = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        val returnValue = super.drawChild(canvas, child, drawingTime)
        // Must come after the child is drawn so that the mask has pixels to remove; the rect and
        // shader come from the last onSizeChanged.
        canvas.drawRect(drawRect, paint)
        // Restoring composites the faded layer back onto the canvas.
        canvas.restoreToCount(checkPoint)
        return returnValue
    }

    companion object {
        private const val LEFT = 0
        private const val TOP = 1
        private const val RIGHT = 2
        private const val BOTTOM = 3
        private const val START = 4
        private const val END = 5
    }
}
