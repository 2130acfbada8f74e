/*
 * Fades the edges of its children by erasing a gradient band from each one. drawChild draws every
 * child into its own offscreen layer, then fills edge rectangles whose shaders run from opaque
 * white at the edge to transparent inward, and DST_OUT removes child alpha where the shader is
 * opaque. The band length is attrDrawSize times position. onSizeChanged supplies a default
 * attrDrawSize from the view size, and the layout-change listener then rebuilds the four shaders.
 * START and END map to right or left through isRtl() at draw time.
 */
package com.dorbetia.sawa.base.zpbaseui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.common.widget.R
import com.dorbetia.library.log.L
import com.dorbetia.sawa.base.extension.isRtl

/**
 * 子View边缘渐变的容器
 *
 *      position: 渐变区域大小的比例
 *      gradientSize : 渐变区域的大小, 不设置时左右渐变取宽度, 上下渐变取高度
 *
 *     gravity = "left|start"  左边渐变
 *     gravity = "right|end"   右边渐变
 *     gravity = "fill_horizontal"  左右渐变
 *     gravity = "top"  顶部渐变
 *     gravity = "bottom"  底部渐变
 *     gravity = "fill_vertical"  上下渐变
 */
class GradientFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "GradientFrameLayout"
    }
    /**
     * 渐变的范围
     */
    private var position = 1f

    /**
     * There is one paint per edge so each can hold its own shader; FILL_HORIZONTAL and
     * FILL_VERTICAL draw with two of them in turn.
     */
    private val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val rightPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val topPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * xml文件的gravity属性
     */
    private var gravity: Int = Gravity.NO_GRAVITY
    /**
     * 画区域的宽度
     */
    private var attrDrawSize: Float = 0f

    init {
        val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.GradientFrameLayout,
                defStyleAttr,
                0
        )
        gravity = a.getInt(
                R.styleable.GradientFrameLayout_android_gravity,
                Gravity.NO_GRAVITY
        )

        // Only exact single values pass, so a combination such as top|left fails here and the
        // constructor throws IllegalStateException.
        check(gravity in listOf(
                Gravity.LEFT,
                Gravity.RIGHT,
                Gravity.TOP,
                Gravity.BOTTOM,
                Gravity.START,
                Gravity.END,
                Gravity.FILL_HORIZONTAL,
                Gravity.FILL_VERTICAL
        )) { "not support gravity $gravity" }

        position = a.getFloat(R.styleable.GradientFrameLayout_position, 1f)

        // In the layout editor gradientSize is not read, so attrDrawSize stays 0 and
        // updateDrawSize falls back to the full width or height.
        if (!isInEditMode) {
            attrDrawSize = a.getDimension(R.styleable.GradientFrameLayout_gradientSize, 0f)
        }
        a.recycle()

        listOf(leftPaint, rightPaint, topPaint, bottomPaint).forEach { paint ->
            paint.style = Paint.Style.FILL
            // DST_OUT keeps the destination scaled by one minus the source alpha, so the white end
            // of a shader clears the child and the transparent end leaves it unchanged.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }

        // This listener runs after onSizeChanged within the same layout pass, so the shaders are
        // rebuilt from the new width, height and attrDrawSize. The rebuild matters because the
        // right and bottom gradients start at width - size and height - size.
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updatePaint()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLayerType(LAYER_TYPE_HARDWARE, null)
        }
    }

    /**
     * This rebuilds the shaders right away with the new size.
     */
    fun setDrawSize(size: Float) {
        // The size is stored without position applied; position is multiplied in when shaders are
        // built and rectangles drawn.
        attrDrawSize = size
        updatePaint()
        postInvalidate()
    }

    /**
     * Only the gravity changes here, because shaders for all four edges already exist and a redraw
     * is enough. A value that matches none of drawRect's branches draws no fade.
     */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
        postInvalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateDrawSize(w, h)
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // Each child gets a layer the size of this view, so DST_OUT erases only that child's
        // pixels and not siblings drawn earlier; restoreToCount then composites the faded result.
        val count = canvas.saveLayer(
                0f, 0f, width.toFloat(), height.toFloat(),
                null, Canvas.ALL_SAVE_FLAG
        )
        val result = super.drawChild(canvas, child, drawingTime)
        drawRect(canvas, gravity)
        canvas.restoreToCount(count)

        return result
    }

    /**
     * A default is derived only while attrDrawSize is not positive: horizontal gravities take the
     * width and vertical ones the height. Once set, the value is kept on later size changes. For
     * example, a 300×80 view with gravity top and no gradientSize gets 80.
     */
    private fun updateDrawSize(w: Int, h: Int) {
        if (attrDrawSize <= 0) {
            when (gravity) {
                Gravity.LEFT, Gravity.RIGHT, Gravity.FILL_HORIZONTAL -> {
                    // 左渐变，右渐变
                    attrDrawSize = w.toFloat()
                }
                Gravity.TOP, Gravity.BOTTOM, Gravity.FILL_VERTICAL -> {
                    // 顶部渐变，底部渐变
                    attrDrawSize = h.toFloat()
                }
                Gravity.START, Gravity.END -> {
                    attrDrawSize = w.toFloat()
                }
            }
            L.d(TAG, "updateDrawSize: w=$w, h=$h")
        }
    }

    private fun drawRect(
            canvas: Canvas,
            gravity: Int
    ) {
        // The local copy has position applied. With attrDrawSize 300 and position 0.2, the band is
        // 60px, so LEFT fully erases x = 0, halves alpha at x = 30 and leaves pixels past 60
        // untouched.
        val attrDrawSize = attrDrawSize * position
        when (gravity) {
            Gravity.LEFT -> {
                // 左渐变
                canvas.drawRect(0f, 0f, attrDrawSize, height.toFloat(), leftPaint)
            }
            Gravity.RIGHT -> {
                // 右渐变
                canvas.drawRect(width - attrDrawSize, 0f, width.toFloat(), height.toFloat(), rightPaint)
            }
            // Both edges use the same band length, so a band longer than half the width makes the
            // two rectangles overlap and erase twice there.
            Gravity.FILL_HORIZONTAL -> {
                // 左右渐变
                drawRect(canvas, Gravity.LEFT)
                drawRect(canvas, Gravity.RIGHT)
            }
            Gravity.TOP -> {
                // 顶部渐变
                canvas.drawRect(0f, 0f, width.toFloat(), attrDrawSize, topPaint)
            }
            Gravity.BOTTOM -> {
                // 底部渐变
                canvas.drawRect(0f, height - attrDrawSize, width.toFloat(), height.toFloat(), bottomPaint)
            }
            Gravity.FILL_VERTICAL -> {
                // 顶部-底部渐变
                drawRect(
                        canvas,
                        Gravity.TOP
                )
                drawRect(
                        canvas,
                        Gravity.BOTTOM
                )
            }
            Gravity.START -> {
                // RTL的位置由左边变成右边
                if (isRtl()) {
                    drawRect(canvas, Gravity.RIGHT)
                } else {
                    drawRect(canvas, Gravity.LEFT)
                }
            }
            Gravity.END -> {
                if (isRtl()) {
                    drawRect(canvas, Gravity.LEFT)
                } else {
                    drawRect(canvas, Gravity.RIGHT)
                }
            }
        }
    }

    /**
     * All four shaders are rebuilt regardless of gravity, which is why setGravity can switch sides
     * without calling this.
     */
    private fun updatePaint() {
        leftPaint.shader = getShader(Gravity.LEFT)
        rightPaint.shader = getShader(Gravity.RIGHT)
        topPaint.shader = getShader(Gravity.TOP)
        bottomPaint.shader = getShader(Gravity.BOTTOM)

    }

    /**
     * drawSize defaults to the same scaled length drawRect uses, so each gradient spans exactly
     * the rectangle it fills; null positions spread the two colors evenly between start and end.
     */
    private fun getShader(code: Int, drawSize: Float = attrDrawSize * position): LinearGradient? {
        return when (code) {
            Gravity.LEFT -> {
                LinearGradient(
                        0f, 0f,
                        drawSize, 0f,
                        intArrayOf(Color.WHITE, Color.TRANSPARENT),
                        null,
                        Shader.TileMode.CLAMP
                )
            }
            Gravity.RIGHT -> {
                LinearGradient(
                        width - drawSize , 0f,
                        width.toFloat() , 0f,
                        intArrayOf(Color.TRANSPARENT, Color.WHITE),
                        null,
                        Shader.TileMode.CLAMP
                )
            }
            Gravity.TOP -> {
                LinearGradient(
                        0f, 0f,
                        0f, drawSize,
                        intArrayOf(Color.WHITE, Color.TRANSPARENT),
                        null,
                        Shader.TileMode.CLAMP
                )
            }
            Gravity.BOTTOM -> {
                LinearGradient(
                        0f, height - drawSize,
                        0f, height - 0f,
                        intArrayOf(Color.TRANSPARENT, Color.WHITE),
                        null,
                        Shader.TileMode.CLAMP
                )
            }
            /**
             * RTL的位置由左边变成右边
             */
            Gravity.START -> {
                if (isRtl()) {
                    getShader(Gravity.RIGHT, drawSize)
                } else {
                    getShader(Gravity.LEFT, drawSize)
                }
            }
            Gravity.END->{
                if (isRtl()) {
                    getShader(Gravity.LEFT, drawSize)
                } else {
                    getShader( Gravity.RIGHT, drawSize)
                }
            }
            else -> null
        }
    }
}
