/*
 * Rounds the corners of a host View, either through the View's outline or by clipping the canvas
 * to a Path. A host calls init from its constructor, forwards onSizeChanged, and calls beforeDraw
 * before it draws; the setRadius methods can be called at any time. Every radius setter goes
 * through innerSetRadius, which stores a CornerRadii and, once init has run, rebuilds the path and
 * picks the clipping route. Radii that isCornerSymmetric accepts are clipped by an OutlineProvider
 * with clipToOutline; any other shape gets a Path built from the current width and height, applied
 * in beforeDraw.
 */
package com.dorbetia.sawa.base.zpbaseui.widget.corner

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.sawa.base.extension.isRtl
import kotlin.math.min

/**
 * 实现一个有圆角的View
 *
 * 使用前提：运行版本在API level 21或以上
 */
internal class CornerViewApi21Impl(val view: View) {
    companion object {
        private const val TAG = "CornerViewApi21Impl"
    }

    /**
     * Set at the end of the private init; until then innerSetRadius only records radii and skips
     * path and outline work.
     */
    private var init: Boolean = false
    /**
     * Last size reported by onSizeChanged, -1 before the first layout; fixRadius and updatePath
     * treat any non-positive size as unknown.
     */
    private var width: Int = -1
    private var height: Int = -1
    /**
     * Clip shape for asymmetric corners only; null whenever the outline does the clipping or the
     * size is not yet known.
     */
    private var path: Path? = null
    private var cornerRadii: CornerRadii = CornerRadii(0, 0, 0, 0)

    /**
     * When true, a uniform radius from setRadius(Float) is limited to half the shorter side, so
     * opposite corners cannot overlap.
     */
    var fitHalfLength: Boolean = true

    /**
     * The unclamped radius last requested through setRadius(Float), kept so onSizeChanged can
     * clamp it again for a new size; -1 once per-corner radii are set.
     */
    private var targetRadius: Float = -1f

    fun init(
        context: Context,
        attrSet: AttributeSet? = null,
        defStyleAttr: Int,
        attrsArray: IntArray,
        radiusIndex: Int,
        topLeftRadiusIndex: Int,
        topRightRadiusIndex: Int,
        bottomLeftRadiusIndex: Int,
        bottomRightRadiusIndex: Int,
        topStartRadiusIndex: Int,
        topEndRadiusIndex: Int,
        bottomStartRadiusIndex: Int,
        bottomEndRadiusIndex: Int,
        isRtl: Boolean,
    ) {
        if (attrSet != null) {
            // getDimension keeps a fractional uniform radius, while the per-corner values below
            // are read as whole pixel sizes.
            val array: TypedArray = context.obtainStyledAttributes(attrSet, attrsArray, defStyleAttr, 0)
            val radius = array.getDimension(radiusIndex, 0f)

            // The start/end values only serve as defaults: an explicitly set left/right attribute
            // wins. For example, with isRtl true and only top_start set to 12, topLeft falls back
            // to topEnd (0) and topRight to 12.
            val topStartRadius =
                array.getDimensionPixelSize(topStartRadiusIndex, 0)
            val topEndRadius =
                array.getDimensionPixelSize(topEndRadiusIndex, 0)
            val bottomStartRadius =
                array.getDimensionPixelSize(bottomStartRadiusIndex, 0)
            val bottomEndRadius =
                array.getDimensionPixelSize(bottomEndRadiusIndex, 0)

            /**
             * 只是 layout_dir_ldrtl 改变时不生效，如果需要支持运行时切换，可以在 View 的 onRtlPropertiesChanged 回调中刷新设置
             */
            val topLeftRadius = array.getDimensionPixelSize(
                topLeftRadiusIndex,
                if (isRtl) topEndRadius else topStartRadius
            )
            val topRightRadius = array.getDimensionPixelSize(
                topRightRadiusIndex,
                if (isRtl) topStartRadius else topEndRadius
            )
            val bottomLeftRadius = array.getDimensionPixelSize(
                bottomLeftRadiusIndex,
                if (isRtl) bottomEndRadius else bottomStartRadius
            )
            val bottomRightRadius = array.getDimensionPixelSize(
                bottomRightRadiusIndex,
                if (isRtl) bottomStartRadius else bottomEndRadius
            )
            // Any positive per-corner value selects per-corner mode; the uniform radius is used
            // only when all four corners resolve to zero.
            if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
                // In dev builds outside the layout editor, setting both the uniform radius and
                // per-corner attributes throws; in other builds the per-corner values win.
                if (!view.isInEditMode && DevConstants.isDevBuild()) {
                    if (radius > 0) {
                        throw RuntimeException("${view.javaClass.simpleName} 不能同时设置round_corner_radius && round_corner_top/bottom_left/right_radius")
                    }
                }
                innerSetRadius(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
            } else {
                setRadius(radius)
            }
            array.recycle()
        }
        // Runs even when there are no attributes, so a host built in code still gets the hardware
        // layer and an outline state for the default zero radii.
        this.init(context)
    }

    private fun init(context: Context) {
        // 使用硬件图层
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        invalidateOutline()
        // Set last, so the innerSetRadius calls made while the attributes were read skip path
        // building; invalidateOutline above applies the stored radii once, and the path waits for
        // onSizeChanged because the size is still unknown here.
        init = true
    }

    /**
     * 在 onSizeChanged 中更新 radius
     */
    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        this.width = w
        this.height = h
        // Clamps a uniform radius again for the new size. For example, targetRadius 100 on a
        // 120x80 view without fixed layout sizes gives min(100, 80/2) = 40. If the stored corners
        // differ from that, setRadius rebuilds the path and outline and the return skips a second
        // updatePath. The fields above must be set first, because setRadius calls fixRadius with
        // them as defaults.
        if (fitHalfLength && targetRadius > 0 && cornerRadii.isOneRadius()) {
            val r = targetRadius.fixRadius(w, h)
            if (r.toInt() != cornerRadii.topLeftRadius) {
                setRadius(targetRadius)
                return
            }
        }
        // The path depends only on width and height, so it is rebuilt only when one of them
        // changed.
        if (w != oldw || h != oldh) {
            updatePath()
        }
    }

    /**
     * 在 draw 中裁剪 canvas
     */
    fun beforeDraw(canvas: Canvas?) {
        if (canvas == null) return
        // A path exists only for asymmetric corners with a known size; symmetric shapes are
        // clipped by the outline, so nothing happens here.
        path ?: return
        canvas.clipPath(path!!)
    }

    /**
     * 设置圆角大小
     */
    fun setRadius(radius: Float) {
        // Negative values are dropped here silently and never reach the negative-radius check in
        // innerSetRadius.
        if (radius < 0) return
        targetRadius = radius
        // The clamped value is truncated to Int, so 10.7 becomes 10 on every corner.
        val r = if (fitHalfLength) radius.fixRadius() else radius
        innerSetRadius(r.toInt(), r.toInt(), r.toInt(), r.toInt())
    }

    /**
     * 设置圆角大小
     */
    fun setRadius(topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int) {
        // Clearing targetRadius stops onSizeChanged from replacing these corners with a refitted
        // uniform radius.
        targetRadius = -1f
        innerSetRadius(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
    }

    /**
     * 设置圆角大小，参照 start/end 布局方向
     */
    fun setRadiusRelative(topStartRadius: Int, topEndRadius: Int, bottomStartRadius: Int, bottomEndRadius: Int) {
        targetRadius = -1f
        // The direction is read at call time; a later layout-direction change does not remap these
        // corners.
        val isRtl = view.isRtl()
        // innerSetRadius takes topLeft, topRight, bottomRight, bottomLeft. In RTL, topStart 1,
        // topEnd 2, bottomStart 3, bottomEnd 4 become topLeft 2, topRight 1, bottomRight 3,
        // bottomLeft 4.
        innerSetRadius(
            if (isRtl) topEndRadius else topStartRadius,
            if (isRtl) topStartRadius else topEndRadius,
            if (isRtl) bottomStartRadius else bottomEndRadius,
            if (isRtl) bottomEndRadius else bottomStartRadius
        )
    }

    private fun innerSetRadius(topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int) {
        // Dev builds outside the editor throw on any negative corner; other builds drop the whole
        // update and keep the previous radii.
        if (topLeftRadius < 0 || topRightRadius < 0 || bottomRightRadius < 0 || bottomLeftRadius < 0) {
            if (!view.isInEditMode && DevConstants.isDevBuild()) {
                throw RuntimeException("${view.javaClass.simpleName} radius不能负数: topLeftRadius=$topLeftRadius, topRightRadius=$topRightRadius, bottomLeftRadius=$bottomLeftRadius, bottomRightRadius=$bottomRightRadius")
            }
            return
        }
        val cornerRadii = CornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        // Data class equality compares only the four constructor values, so setting identical
        // radii again does no path or outline work.
        if (this.cornerRadii == cornerRadii) return
        this.cornerRadii = cornerRadii
        // Before init the radii are only stored; the private init applies them later.
        if (!init) return
        updatePath()
        invalidateOutline()
    }

    /**
     * 将半径修正为一半或更小
     */
    private fun Float.fixRadius(width: Int = this@CornerViewApi21Impl.width, height: Int = this@CornerViewApi21Impl.height): Float {
        // A fixed layout width and height take precedence over the size passed in. For example,
        // 200x100 px layout params with radius 80 give min(80, 50) = 50. With WRAP_CONTENT or
        // MATCH_PARENT the size arguments are used, and with no known size the radius is returned
        // unchanged.
        val layoutParams = view.layoutParams
        return if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
            min(this, min(layoutParams.width, layoutParams.height) / 2f)
        } else {
            if (width > 0 && height > 0) {
                min(this, min(width, height) / 2f)
            } else {
                this
            }
        }
    }

    /**
     * 对称的圆角用 outline 裁剪，否则在 beforeDraw 中用 path 裁剪
     */
    private fun invalidateOutline() {
        if (cornerRadii.isCornerSymmetric()) {
            view.outlineProvider = OutlineProvider(cornerRadii)
            // All-zero radii count as symmetric, so clipping is switched off instead of clipping
            // to a square outline.
            view.clipToOutline = cornerRadii.radii.any { it > 0 }
        } else {
            view.outlineProvider = null
            view.clipToOutline = false
            // Clears the will-not-draw flag, which ViewGroups set by default, so the framework
            // does not skip the host's draw override, where beforeDraw applies the path.
            view.setWillNotDraw(false)
        }
        view.invalidate()
    }

    /**
     * Holds the radii it was created with; invalidateOutline installs a new provider whenever the
     * radii change, and getOutline reads the view's current size on each call.
     */
    private class OutlineProvider(val cornerRadii: CornerRadii) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val width = view.width
            val height = view.height
            if (width <= 0 || height <= 0) {
                // layoutParams WRAP_CONTENT is zero
                return
            }
            when {
                // In the one-sided cases below, the rounded rect is stretched past the view by the
                // radius on the square side, so the rounding on that side lies beyond the view's
                // bounds. For example, top corners of 8 on a 100x50 view give a rect from y=0 to
                // y=58.
                cornerRadii.isOneRadius() -> outline.setRoundRect(0, 0, width, height, cornerRadii.topLeftRadius.toFloat())
                /**
                 * 边长小到一定程度一个小区域的圆角也会影响整体效果，所以这里尝试去统一上面两个角的圆角，使其和边长相等
                 */
                cornerRadii.topLeftRadius == cornerRadii.topRightRadius && cornerRadii.bottomLeftRadius <= 0 && cornerRadii.bottomRightRadius <= 0 -> outline.setRoundRect(0, 0, width, height + cornerRadii.topLeftRadius, cornerRadii.topLeftRadius.toFloat())
                /**
                 * 边长小到一定程度一个小区域的圆角也会影响整体效果，所以这里尝试去统一下面两个角的圆角，使其和边长相等
                 */
                cornerRadii.bottomRightRadius == cornerRadii.bottomLeftRadius && cornerRadii.topLeftRadius <= 0 && cornerRadii.topRightRadius <= 0 -> outline.setRoundRect(0, -cornerRadii.bottomLeftRadius, width, height, cornerRadii.bottomLeftRadius.toFloat())
                /**
                 * 边长小到一定程度一个小区域的圆角也会影响整体效果，所以这里尝试去统一左边两个角的圆角，使其和边长相等
                 */
                cornerRadii.topLeftRadius == cornerRadii.bottomLeftRadius && cornerRadii.topRightRadius <= 0 && cornerRadii.bottomRightRadius <= 0 -> outline.setRoundRect(0, 0, width + cornerRadii.topLeftRadius, height, cornerRadii.topLeftRadius.toFloat())
                /**
                 * 边长小到一定程度一个小区域的圆角也会影响整体效果，所以这里尝试去统一右边两个角的圆角，使其和边长相等
                 */
                cornerRadii.topRightRadius == cornerRadii.bottomRightRadius && cornerRadii.topLeftRadius <= 0 && cornerRadii.bottomLeftRadius <= 0 -> outline.setRoundRect(-cornerRadii.topRightRadius, 0, width, height, cornerRadii.topRightRadius.toFloat())
                else -> outline.setRect(0, 0, width, height)
            }
        }
    }

    /**
     * 更新 path
     */
    private fun updatePath() {
        val cornerRadii = cornerRadii
        // Symmetric shapes are clipped by the outline, and without a size no path can be built, so
        // both cases leave path null.
        if (width <= 0 || height <= 0 || cornerRadii.isCornerSymmetric()) {
            path = null
        } else {
            val right = width.toFloat()
            val bottom = height.toFloat()
            val tmpPath = Path()
            // The path is traced clockwise from the left edge just below the top-left corner, and
            // each arc sits in a box twice its corner's radius. For example, top-left 8 on a
            // 100x50 view starts at (0,8) and sweeps through the box 0..16 from 180 to 270
            // degrees, ending at (8,0).
            tmpPath.moveTo(0f, 1f * cornerRadii.topLeftRadius)
            tmpPath.arcTo(RectF(0f, 0f, 2f * cornerRadii.topLeftRadius, 2f * cornerRadii.topLeftRadius), 180f, 90f)

            tmpPath.lineTo(right - cornerRadii.topRightRadius, 0f)
            tmpPath.arcTo(RectF(right - 2f * cornerRadii.topRightRadius, 0f, right, 2f * cornerRadii.topRightRadius), 270f, 90f)

            tmpPath.lineTo(right, bottom - cornerRadii.bottomRightRadius)
            tmpPath.arcTo(RectF(right - 2f * cornerRadii.bottomRightRadius, bottom - 2f * cornerRadii.bottomRightRadius, right, bottom), 0f, 90f)

            tmpPath.lineTo(1f * cornerRadii.bottomLeftRadius, bottom)
            tmpPath.arcTo(RectF(0f, bottom - 2f * cornerRadii.bottomLeftRadius, 2f * cornerRadii.bottomLeftRadius, bottom), 90f, 90f)

            tmpPath.close()
            path = tmpPath
        }
    }

    /**
     * 用于存储4个圆角的大小
     */
    data class CornerRadii(
        val topLeftRadius: Int,
        val topRightRadius: Int,
        val bottomRightRadius: Int,
        val bottomLeftRadius: Int,
    ) {
        /**
         * Corner order is topLeft, topRight, bottomRight, bottomLeft, matching the constructor;
         * because it is declared in the body, it is left out of equals and hashCode.
         */
        @Transient
        val radii: IntArray = intArrayOf(
            topLeftRadius,
            topRightRadius,
            bottomRightRadius,
            bottomLeftRadius
        )

        /**
         * True when every corner equals topLeft, including the all-zero case.
         */
        fun isOneRadius(): Boolean {
            radii.forEach { if (it != topLeftRadius) return false }
            return true
        }

        /**
         * 四个圆角相等，或某一边的两个圆角相等且其余两个圆角为 0
         */
        fun isCornerSymmetric(): Boolean {
            // For example, (8,8,0,0) or (8,0,0,8) counts as symmetric, while (8,8,4,4) does not.
            return isOneRadius()
                    || topLeftRadius == topRightRadius && bottomRightRadius <= 0 && bottomLeftRadius <= 0
                    || bottomRightRadius == bottomLeftRadius && topLeftRadius <= 0 && topRightRadius <= 0
                    || topLeftRadius == bottomLeftRadius && topRightRadius <= 0 && bottomRightRadius <= 0
                    || topRightRadius == bottomRightRadius && topLeftRadius <= 0 && bottomLeftRadius <= 0
        }
    }
}
