/*
 * A FrameLayout that turns its background into a GradientDrawable and styles it with corner radii,
 * a stroke and an optional linear gradient read from XML attributes. The init block reads the
 * attributes, converts a plain color background (or creates one when there is none), and applies
 * the radii through innerSetRadius. A uniform radius is kept as the requested value in oneRadius
 * and clamped to half the shorter side by fixRadius, both when set and again in onSizeChanged. The
 * public setters later edit the same drawable, and they have no visible effect when the background
 * is some other kind of drawable.
 */
package com.dorbetia.live.base.widget.round

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.StyleableRes
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.R
import com.dorbetia.live.base.utils.isRtl
import kotlin.math.min

class BackgroundShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null) : FrameLayout(context, attrs) {
    /**
     * Last applied radii. innerSetRadius compares against it to skip repeats, so an initial
     * setRadius(0) matches these zeros and leaves the drawable untouched.
     */
    private var cornerRadii = CornerRadii(0, 0, 0, 0)
    /**
     * The radius asked for (top-left of per-corner radii), before fixRadius fits it to the size.
     */
    private var oneRadius = 0f
    /**
     * Remembers the applied stroke so setStroke() with no arguments can reapply it. Inside init
     * the bare name attrs means the AttributeSet constructor parameter, which is why init writes
     * this.attrs.
     */
    private val attrs : XmlAttr = XmlAttr(context)
    /**
     * Set at the end of init even if attribute reading failed. Until then setBackgroundColor keeps
     * the platform behavior.
     */
    var init: Boolean = false

    /**
     * Equality uses only the four constructor values, so innerSetRadius can detect an unchanged
     * set with ==.
     */
    private data class CornerRadii(
        val topLeftRadius: Int,
        val topRightRadius: Int,
        val bottomRightRadius: Int,
        val bottomLeftRadius: Int
    ) {
        /**
         * Expands to the eight-float x/y pairs in the corner order GradientDrawable.setCornerRadii
         * expects, e.g. (4,8,0,0) gives [4,4,8,8,0,0,0,0].
         */
        @Transient
        val radii : FloatArray = intArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius
        ).map { it -> it.toFloat() }.toFloatArray()
        /**
         * Also true when all four are zero, so onSizeChanged treats that case as uniform.
         */
        val isOneRadius: Boolean get() = radii.all {
                it == topLeftRadius.toFloat()
            }
        /**
         * TopLeft == TopRight && BottomRight == BottomLeft
         * or
         * TopLeft == BottomLeft && TopRight == BottomRight
         */
        val isCornerSymmetric: Boolean get() {
            return topLeftRadius == topRightRadius
                    && bottomRightRadius == bottomLeftRadius
                    || topLeftRadius == bottomLeftRadius
                    && topRightRadius == bottomRightRadius
        }
    }

    init {
        // Kept outside the try so the finally block can recycle the array even if a later read
        // throws.
        var obtainedArray: TypedArray? = null
        try {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.BackgroundShapeFrameLayout)
                    .also { obtainedArray = it }
            val isRtl = isRtl()
            val radius = typedArray.getDimensionPixelOffset(
                R.styleable.BackgroundShapeFrameLayout_corner_radius,
                0
            )
            // Start/end radii only provide defaults for the left/right attributes below. For
            // example, in RTL with topStartRadius=8 and no topRightRadius, topRightRadius becomes
            // 8 and topLeftRadius takes topEndRadius.
            val topStartRadius = typedArray.getDimensionPixelSize(
                R.styleable.BackgroundShapeFrameLayout_topStartRadius,
                0
            )
            val topEndRadius = typedArray.getDimensionPixelSize(
                R.styleable.BackgroundShapeFrameLayout_topEndRadius,
                0
            )
            val bottomStartRadius = typedArray.getDimensionPixelSize(
                R.styleable.BackgroundShapeFrameLayout_bottomStartRadius,
                0
            )
            val bottomEndRadius = typedArray.getDimensionPixelSize(
                R.styleable.BackgroundShapeFrameLayout_bottomEndRadius,
                0
            )
            // topLeft 单独设置了左边优先；Rtl环境顺延为右边
            val topLeftRadius = typedArray.getDimensionPixelSize(
                R.styleable.BackgroundShapeFrameLayout_topLeftRadius,
                if (isRtl) topEndRadius else topStartRadius
            )
            // topRight 单独设置了左边优先；Rtl环境顺延为右边
            val topRightRadius = typedArray.getDimensionPixelSize(
                R.styleable.BackgroundShapeFrameLayout_topRightRadius,
                if (isRtl) topStartRadius else topEndRadius
            )
            // bottomRight 单独设置了左边优先；Rtl环境顺延为右边
            val bottomRightRadius = typedArray.getDimensionPixelSize(
                R.styleable.BackgroundShapeFrameLayout_bottomRightRadius,
                if (isRtl) bottomStartRadius else bottomEndRadius
            )
            // bottomLeft 单独设置了左边优先；Rtl环境顺延为右边
            val bottomLeftRadius = typedArray.getDimensionPixelSize(
                R.styleable.BackgroundShapeFrameLayout_bottomLeftRadius,
                if (isRtl) bottomEndRadius else bottomStartRadius
            )
            // Read only when present, so null means "not set" and is distinct from transparent.
            // The stroke is applied only if both color and width exist.
            val strokeColor = R.styleable.BackgroundShapeFrameLayout_stroke_color
                .takeIf {
                    typedArray.hasValue(it)
                }?.let {
                    typedArray.getColor(it, Color.TRANSPARENT)
                }
            val strokeWidth = R.styleable.BackgroundShapeFrameLayout_stroke_width
                .takeIf {
                    typedArray.hasValue(it)
                }?.let {
                    typedArray.getDimensionPixelOffset(
                        R.styleable.BackgroundShapeFrameLayout_stroke_width,
                        0
                    )
                }
            // This local shadows the view property. A ColorDrawable is replaced by a
            // GradientDrawable of the same color, and a missing background gets an empty one. Any
            // other drawable leaves the local null, so all shape styling below is skipped and that
            // drawable stays as it is.
            var background = background
            if (background is ColorDrawable) {
                background = GradientDrawable().apply {
                    setColor(background.color)
                }
                this.background = background
            } else if (background !is GradientDrawable) {
                // 非ColorDrawable且非GradientDrawable: 没有背景时新建GradientDrawable，否则不处理
                background = if (background == null) {
                    GradientDrawable().also {
                        this.background = it
                    }
                } else {
                    null
                }
            }
            if (background is GradientDrawable) {
                // Gives this view its own drawable state, so the edits below do not reach other
                // views sharing the same drawable.
                background.mutate()
                // Any positive per-corner value selects the per-corner path, which is not clamped
                // to the size. In dev builds outside edit mode, also setting corner_radius throws.
                if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0 ){
                    if(!isInEditMode && DevConstants.isDevBuild() && radius > 0){
                        throw RuntimeException("BackgroundShapeFrameLayout 不能同时设置round_corner_radius && round_corner_top/bottom_left/right_radius")
                    }
                    setRadius(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                } else {
                    // If neither positive layout params nor a size exist yet, fixRadius returns
                    // the radius unchanged, and onSizeChanged clamps it later.
                    setRadius(radius)
                }

                // 边框
                if (strokeColor != null && strokeWidth != null) {
                    // Zero dash width and gap give a solid line. The values are saved so
                    // setStroke() can reuse them.
                    background.setStroke(strokeWidth, strokeColor, 0F, 0F)
                    this.attrs.strokeColor = strokeColor
                    this.attrs.strokeWidth = strokeWidth
                }

                // 渐变，需要startColor、endColor都设置才会生效
                val startColor =
                    getColor(typedArray, R.styleable.BackgroundShapeFrameLayout_startColor, null)
                val endColor =
                    getColor(typedArray, R.styleable.BackgroundShapeFrameLayout_endColor, null)
                val centerColor =
                    getColor(typedArray, R.styleable.BackgroundShapeFrameLayout_centerColor, null)
                // Defaults to 0, i.e. top to bottom.
                val attrOrientation = typedArray.getInt(
                    R.styleable.BackgroundShapeFrameLayout_gradient_orientation,
                    0)
                if (startColor != null && endColor != null) {
                    background.apply {
                        // Codes 0–5 map to fixed directions. HORIZONTAL (10) follows layout
                        // direction, and VERTICAL (11) or any unknown code falls back to top to
                        // bottom.
                        orientation = when (attrOrientation) {
                            0 -> GradientDrawable.Orientation.TOP_BOTTOM
                            1 -> GradientDrawable.Orientation.TR_BL
                            2 -> GradientDrawable.Orientation.BR_TL
                            3 -> GradientDrawable.Orientation.BL_TR
                            4 -> GradientDrawable.Orientation.LEFT_RIGHT
                            5 -> GradientDrawable.Orientation.TL_BR
                            // 自定义
                            HORIZONTAL -> if(isRtl()) GradientDrawable.Orientation.RIGHT_LEFT else  GradientDrawable.Orientation.LEFT_RIGHT
                            VERTICAL -> GradientDrawable.Orientation.TOP_BOTTOM
                            else -> GradientDrawable.Orientation.TOP_BOTTOM
                        }
                        // These colors replace the solid color copied from a ColorDrawable.
                        if (centerColor != null) {
                            colors = intArrayOf(startColor, centerColor, endColor)
                        } else {
                            colors = intArrayOf(startColor, endColor)
                        }
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                    }
                }
                L.d(
                    TAG
                ) {
                    "init: startColor=$startColor, endColor=$endColor, centerColor=$centerColor, attrOrientation=$attrOrientation"
                }
            }
            L.d(TAG) {
                "init: radius=$radius, cornerRadii=$cornerRadii, strokeColor=$strokeColor, strokeWidth=$strokeWidth, background=${this.background.javaClass}"
            }
        } catch (error: Throwable) {
            // Any failure during setup is printed and construction continues, leaving whatever
            // styling was already applied.
            error.printStackTrace()
        } finally {
            obtainedArray?.recycle()
        }
        init = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only uniform radii are re-clamped to the real size; per-corner radii are never clamped.
        // The radius asked for is clamped, not the last clamped value, so 100 on an 80x40 view
        // becomes 20 and comes back to 100 if the view later grows.
        if(cornerRadii.isOneRadius) {
            // 按实际宽高修正圆角，不超过短边的一半
            cornerRadii.topLeftRadius.let { oldRadius ->
                val radius = fixRadius(radius = oneRadius, width = w, height = h)
                // Compares the clamped value with the current top-left radius, so the drawable is
                // rebuilt only when the clamp changes it.
                if (radius.toInt() != oldRadius) {
                    L.d(TAG) { "onSizeChanged(${hashCode()}): radius=$radius, oleRadius=$oldRadius" }
                    // Passes the unclamped request so setRadius clamps it again and keeps it
                    // stored.
                    setRadius(oneRadius)
                }
            }
        }
    }

    override fun setBackgroundColor(color: Int) {
        // With a GradientDrawable after init, the color goes through setColor so the corners and
        // stroke survive instead of the background being replaced.
        if(!init || background !is GradientDrawable) {
            // 初始化完成之前走原生逻辑
            super.setBackgroundColor(color)
        } else {
            setColor(color)
        }
    }

    fun setColor(@ColorInt color: Int) {
        // Two identical colors form a solid fill, and this replaces any gradient set before.
        setGradientColor(color, color, orientation = GradientDrawable.Orientation.TOP_BOTTOM)
    }

    fun setGradientColor(@ColorInt startColor: Int, @ColorInt endColor: Int, @ColorInt centerColor: Int? = null, orientation: GradientDrawable.Orientation) {
        // Does nothing unless the background is a GradientDrawable.
        val drawable = background as? GradientDrawable
        drawable?.apply {
            this@apply.orientation = orientation
            if (centerColor != null) {
                colors = intArrayOf(startColor, centerColor, endColor)
            } else {
                colors = intArrayOf(startColor, endColor)
            }
            gradientType = GradientDrawable.LINEAR_GRADIENT // 渐变模式
            background = this@apply
        }
    }

    fun setStroke(@ColorInt color: Int?=attrs.strokeColor, strokeWidth: Int?=attrs.strokeWidth) {
        val drawable = background as? GradientDrawable
        drawable?.apply {
            // If either value is null, for example when no stroke was ever set and the stored
            // color is null, nothing changes.
            if (color != null && strokeWidth != null) {
                attrs.resetStroke()
                this@BackgroundShapeFrameLayout.attrs.strokeColor = color
                this@BackgroundShapeFrameLayout.attrs.strokeWidth = strokeWidth
                // Inside apply this resolves to the drawable's four-argument setStroke, not this
                // method, and draws a solid line.
                setStroke(strokeWidth, color, 0F, 0F)
            }
            background = this@apply
        }
    }

    fun setRadius(radius: Int) {
        setRadius(radius.toFloat())
    }

    fun setRadius(radius: Float) {
        // Negative requests are ignored entirely.
        if(radius < 0) return
        // Example: 100 on an 80x40 view gives min(100, 40/2) = 20 for all four corners.
        val fixedRadius = fixRadius(radius).toInt()
        innerSetRadius(
            fixedRadius,
            fixedRadius,
            fixedRadius,
            fixedRadius
        )
        // Must follow innerSetRadius, which overwrites oneRadius with the clamped top-left value.
        // Without this line the requested 100 would be lost and stay 20 after growth.
        oneRadius = radius
    }

    /**
     * Per-corner values skip fixRadius. They are clamped on resize only when all four are equal,
     * since they then count as uniform.
     */
    fun setRadius(topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int) {
        innerSetRadius(
            topLeftRadius = topLeftRadius,
            topRightRadius = topRightRadius,
            bottomRightRadius = bottomRightRadius,
            bottomLeftRadius = bottomLeftRadius,
        )
    }

    private fun innerSetRadius(topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int) {
        // Negatives throw in dev builds outside edit mode and are silently ignored otherwise,
        // leaving the previous radii in place.
        if(topLeftRadius< 0 || topRightRadius< 0 ||bottomLeftRadius< 0 ||bottomRightRadius< 0) {
            if (!isInEditMode && DevConstants.isDevBuild()) {
                throw RuntimeException("${javaClass.simpleName} radius不能负数: topLeftRadius=$topLeftRadius, topRightRadius=$topRightRadius, bottomLeftRadius=$bottomLeftRadius, bottomRightRadius=$bottomRightRadius")
            }
            return
        }
        oneRadius = topLeftRadius.toFloat()
        val newCornerRadii = CornerRadii(
            topLeftRadius = topLeftRadius,
            topRightRadius = topRightRadius,
            bottomRightRadius = bottomRightRadius,
            bottomLeftRadius = bottomLeftRadius
        )
        // Data class equality over the four values makes repeated calls with the same radii a
        // no-op.
        if(newCornerRadii == cornerRadii) return
        cornerRadii = newCornerRadii
        (background as? GradientDrawable)?.apply background@ {
            if(this@BackgroundShapeFrameLayout.cornerRadii.isOneRadius) {
                val radius = this@BackgroundShapeFrameLayout.cornerRadii.topLeftRadius.toFloat()
                // The cornerRadius and cornerRadii getters read in these logs need API 24, so
                // logging is limited to that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    L.d(TAG) { "innerSetRadius: it.cornerRadius=${this@background.cornerRadius} -> $radius" }
                }
                setCornerRadii(null)
                setCornerRadius(radius)
            } else {
                val newRadii = this@BackgroundShapeFrameLayout.cornerRadii.radii
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    L.d(TAG) { "innerSetRadius: it.cornerRadii = [${this@background.cornerRadii?.joinToString()}] -> [${newRadii.joinToString()}]" }
                }
                setCornerRadii(newRadii)
            }
        }
    }

    /**
     * XML LayoutParams maybe wrap_content/fill_parent/-2/-1, temporary handle
     * TODO : LayoutParams maybe need to handle match_parent and wrap_content
     */
    private fun fixRadius(radius: Float, width: Int = this.width, height: Int = this.height): Float {
        layoutParams?.also {
            if (it.width > 0 && it.height > 0) {
                return min(radius, min(it.width, it.height) / 2f)
            }
        }
        if(width > 0 && height > 0) {
            return min(radius, min(width, height) / 2f)
        }
        return radius
    }

    private fun getColor(
        typedArray: TypedArray,
        @StyleableRes index: Int,
        defValue: Int?
    ): Int? {
        // Returning defValue when absent lets callers passing null tell "unset" from transparent.
        return if (typedArray.hasValue(index)) {
            typedArray.getColor(index, defValue ?: Color.TRANSPARENT)
        } else defValue
    }

    class XmlAttr(context: Context) {
        internal var strokeColor: Int? = null
        /**
         * -1 marks "no stroke width recorded". resetStroke returns both fields to this unset
         * state.
         */
        internal var strokeWidth: Int = -1

        fun resetStroke() {
            strokeWidth = -1
            strokeColor = null
        }
    }
    companion object {
        const val TAG = "BackgroundShapeFrameLayout"
        // 渐变方向
        const val HORIZONTAL = 10
        const val VERTICAL = 11
    }
}
