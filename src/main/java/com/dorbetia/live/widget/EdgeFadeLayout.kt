/*
 * Frame layout that fades its children out toward chosen edges. Each side has an EdgeFadeConfig
 * holding a size, a gradient paint in DST_OUT mode and the rectangle it covers. Configs are keyed
 * by physical side, with START and END turned into LEFT or RIGHT from the global RTL flag when a
 * size is set. dispatchDraw draws the children into an offscreen layer, paints each side's
 * gradient on top so the layer loses alpha near that edge, then merges the layer back.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.FrameLayout

import androidx.core.util.valueIterator

import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.R

/**
 * @param edge_direction 边效果方向
 * @param edge_size 渐终大小
 * @param top_size -1为默认大小
 */
class EdgeFadeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private const val TAG = "EdgeFadeLayout"

        private const val LEFT = 0
        private const val TOP = 1
        private const val RIGHT = 2
        private const val BOTTOM = 3
        private const val START = 4
        private const val END = 5
    }

    /**
     * Keyed by LEFT, TOP, RIGHT or BOTTOM; a side has no entry until a non-negative size is set
     * for it.
     */
    private val configs = SparseArray<EdgeFadeConfig>()
    private var fadeEnable = true

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.EdgeFadeLayout)
            val direction = a.getInt(R.styleable.EdgeFadeLayout_edge_direction, -1)
            val size = a.getDimensionPixelSize(R.styleable.EdgeFadeLayout_edge_size, -1)
            if (!isInEditMode) {
                // A single edge_direction plus edge_size wins; otherwise each per-side attribute
                // is applied in turn, a missing one reads -1 and is ignored, and when two map to
                // the same side the later size replaces the earlier.
                if (direction != -1 && size != -1) {
                    changeConfig(direction, size)
                } else {
                    changeConfig(
                        START,
                        a.getDimensionPixelSize(R.styleable.EdgeFadeLayout_start_size, -1)
                    )
                    changeConfig(
                        LEFT,
                        a.getDimensionPixelSize(R.styleable.EdgeFadeLayout_left_size, -1)
                    )
                    changeConfig(
                        END,
                        a.getDimensionPixelSize(R.styleable.EdgeFadeLayout_end_size, -1)
                    )
                    changeConfig(
                        RIGHT,
                        a.getDimensionPixelSize(R.styleable.EdgeFadeLayout_right_size, -1)
                    )
                    changeConfig(TOP, a.getDimensionPixelSize(R.styleable.EdgeFadeLayout_top_size, -1))
                    changeConfig(
                        BOTTOM,
                        a.getDimensionPixelSize(R.styleable.EdgeFadeLayout_bottom_size, -1)
                    )
                }
            }
            a.recycle()
        }
    }

    /**
     * Negative sizes are ignored and 0 keeps the side but draws nothing; START and END are
     * resolved against the RTL flag at this call.
     */
    fun changeSize(direction: Int, size: Int) {
        changeConfig(direction, size)
        invalidate()
    }


    fun fade(enable: Boolean) {
        // Redraws only when the flag actually changes.
        val dirty = this.fadeEnable != enable
        this.fadeEnable = enable
        if (dirty) {
            invalidate()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (configs.size() > 0 && fadeEnable) {
            // The layer is needed so DST_OUT erases only the children's pixels drawn into it, not
            // what lies beneath this view.
            val layerId = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            super.dispatchDraw(canvas)
            configs.valueIterator().forEach {
                // Rebuilds the rectangle and shader only when the size or direction changed or the
                // view was resized.
                it.update(width, height)
                if (it.edgeSize != 0) {
                    canvas.drawRect(it.drawRect, it.paint)
                }
            }
            canvas.restoreToCount(layerId)
        } else {
            super.dispatchDraw(canvas)
        }
    }

    private fun changeConfig(direction: Int, size: Int) {
        if (size >= 0) {
            direction.realDirection().let { realDirection ->
                configs.get(realDirection)?.also {
                    // An unchanged size leaves the config untouched so its cached shader is kept.
                    if (it.edgeSize != size) {
                        it.changeEdge(size, realDirection)
                    }
                } ?: configs.put(realDirection, EdgeFadeConfig().also {
                    it.changeEdge(size, realDirection)
                })
            }
        }
    }

    /**
     * 将start，end转到左边和右边
     */
    private fun Int.realDirection(): Int {
        // TOP, BOTTOM, LEFT, RIGHT and unknown values pass through unchanged.
        return when (this) {
            START -> {
                if (GlobalDirectionUtil.isRtl()) {
                    RIGHT
                } else {
                    LEFT
                }
            }
            END -> {
                if (GlobalDirectionUtil.isRtl()) {
                    LEFT
                } else {
                    RIGHT
                }
            }
            else -> {
                this
            }
        }
    }

    /**
     * Per-side state; dirty marks a new size or direction so the next update recomputes even when
     * the view size is the same.
     */
    class EdgeFadeConfig {
        private var dirty = false
        var edgeSize = 0
            private set
        private var direction = 0
        private var width = 0
        private var height = 0

        val paint = Paint().also {
            it.isAntiAlias = true
            it.isDither = true
            it.style = Paint.Style.FILL
            // DST_OUT keeps the destination only where this paint is transparent, so the
            // gradient's opaque end removes content.
            it.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }

        val drawRect: RectF = RectF()

        fun changeEdge(edgeSize: Int, direction: Int) {
            this.edgeSize = edgeSize
            this.direction = direction
            this.dirty = true
        }


        fun update(width: Int, height: Int) {
            if (!(this.width != width || this.height != height || dirty)) {
                return
            }
            dirty = false
            this.width = width
            this.height = height
            // drawRect starts empty each time, so only the coordinates set below differ from 0; a
            // size of 0 leaves it empty and dispatchDraw then skips it.
            drawRect.setEmpty()
            if (edgeSize == 0) {
                return
            }

            val positions = floatArrayOf(0.0f, 1.0f)

            var left = 0f
            var top = 0f
            var right = 0f
            var bottom = 0f
            var colors: IntArray? = null

            when (direction) {
                LEFT -> {
                    right = edgeSize.toFloat()
                    // Opaque at x=0 fading to transparent at x=edgeSize, so the content vanishes
                    // toward the left edge.
                    colors = intArrayOf(-0x1, 0)
                    drawRect.right = right
                    drawRect.bottom = height.toFloat()
                }
                TOP -> {
                    bottom = edgeSize.toFloat()
                    colors = intArrayOf(-0x1, 0)
                    drawRect.right = width.toFloat()
                    drawRect.bottom = bottom
                }
                RIGHT -> {
                    // E.g. width 300 and edgeSize 40 give a rect from 260 to 300, transparent at
                    // 260 and opaque at 300.
                    left = (width - edgeSize).toFloat()
                    right = width.toFloat()
                    colors = intArrayOf(0, -0x1)
                    drawRect.left = left
                    drawRect.right = right
                    drawRect.bottom = height.toFloat()
                }
                else -> {
                    top = (height - edgeSize).toFloat()
                    bottom = height.toFloat()
                    colors = intArrayOf(0, -0x1)
                    drawRect.right = width.toFloat()
                    drawRect.top = top
                    drawRect.bottom = bottom
                }
            }

            paint.shader = LinearGradient(
                left, top, right, bottom, colors!!, positions,
                Shader.TileMode.CLAMP
            )
        }
    }
}
