/*
 * Builds Android drawables and color state lists in code through fluent builders handed out by a
 * singleton object. Each entry function returns a ShapeBuilder, SelectorBuilder or
 * ColorStatesBuilder, bound either to a caller's context or to the application context that
 * AndroidCommInit supplies on first use. Every builder call changes one object or list held by the
 * builder and returns the builder, and create() hands back the result. The selector and
 * color-state builders reorder their entries so that more specific state sets are matched first.
 * ShapeBuilder passes dp arguments through the dp/dpf extensions, swaps left and right when
 * AndroidCommInit.isRTL() is true, and below API 29 writes ring settings through reflection.
 */
package com.dorbetia.android.drawable

import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import java.lang.reflect.Field
import kotlin.math.roundToInt

object Drawables {

    /**
     * Resolved on the first call to any overload without a context, so AndroidCommInit must be
     * able to return the application by then.
     */
    private val applicationContext: Application by lazy { AndroidCommInit.getApplication() }

    /**
     * 创建图形的 Drawable
     */
    fun shape(shape: Shape): ShapeBuilder {
        // The builder uses this context to create its drawable and to turn color resource ids into
        // color ints.
        return ShapeBuilder(applicationContext, shape)
    }

    fun shape(context: Context, shape: Shape): ShapeBuilder {
        return ShapeBuilder(context, shape)
    }

    /**
     * 创建 StateListDrawable
     */
    fun selector(): SelectorBuilder {
        return SelectorBuilder(applicationContext)
    }

    fun selector(context: Context): SelectorBuilder {
        return SelectorBuilder(context)
    }

    /**
     * 创建不同状态的颜色
     */
    fun colorStates(): ColorStatesBuilder {
        return ColorStatesBuilder(applicationContext)
    }

    fun colorStates(context: Context): ColorStatesBuilder {
        return ColorStatesBuilder(context)
    }

    /**
     * 支持 alpha 的颜色
     * @param color #AARRGGBB 或 #RRGGBB
     * @param percentage: alpha的百分比
     * @return 转换alpha后的颜色 @ColorInt
     */
    @ColorInt
    fun color(color: String, percentage: Float = 1.0f): Int {
        // Color.parseColor throws IllegalArgumentException for a string it can't parse. Any alpha
        // in the string is dropped and replaced by the percentage.
        return color(applicationContext, Color.parseColor(color), false, percentage)
    }

    /**
     * 支持 alpha 的颜色
     * @param colorRes    色值 @ColorRes
     * @param percentage: alpha的百分比
     * @return 转换alpha后的颜色 @ColorInt
     */
    @ColorInt
    fun color(context: Context = applicationContext, @ColorRes colorRes: Int, percentage: Float = 1.0f): Int {
        // Forwards with isRes = true, so colorRes is resolved through ContextCompat.getColor with
        // the given context.
        return color(context, colorRes, true, percentage)
    }

    /**
     * 支持 alpha 的颜色
     * @param color    色值 @ColorRes @ColorInt
     * @param isRes  color是Res还是Int, true表示Res
     * @param percentage: alpha的百分比
     * @return 转换alpha后的颜色 @ColorInt
     */
    @ColorInt
    fun color(context: Context = applicationContext, @ColorInt @ColorRes color: Int, isRes: Boolean, percentage: Float = 1.0f): Int {
        // A percentage outside 0..1 throws IllegalArgumentException before any color lookup.
        require(percentage in 0.0f..1.0f)
        // toInt truncates, e.g. 0.5f gives 127.5 and then 127 (0x7F), and 1.0f gives 255.
        val alpha = (percentage * 255).toInt()
        // The mask drops the original alpha byte. For example, 0x80FF0000 becomes 0x00FF0000 and,
        // with percentage 0.5, the result is 0x7FFF0000.
        val colorInt = (if (isRes) ContextCompat.getColor(context, color) else color) and 0x00ffffff
        return (alpha shl 24) or colorInt
    }

    /**
     * A positive id means the state must be present and a negated id means it must be absent,
     * which is how ColorStateList and StateListDrawable read state specs.
     */
    enum class ColorState(val id: Int) {
        FOCUSED(android.R.attr.state_focused),
        UNFOCUSED(-android.R.attr.state_focused),
        ENABLE(android.R.attr.state_enabled),
        DISABLE(-android.R.attr.state_enabled),
        CHECKED(android.R.attr.state_checked),
        UNCHECKED(-android.R.attr.state_checked),
        SELECTED(android.R.attr.state_selected),
        UNSELECTED(-android.R.attr.state_selected),
        PRESSED(android.R.attr.state_pressed),
        UNPRESSED(-android.R.attr.state_pressed),
    }

    class ColorStatesBuilder(val context: Context) {

        /**
         * Each entry pairs an already resolved color int with its state spec, in the order the
         * entries were added.
         */
        private val states = mutableListOf<Pair<Int, IntArray>>()

        fun addItem(color: String, states: List<ColorState>): ColorStatesBuilder {
            return addItem(Color.parseColor(color), false, states)
        }

        fun addItem(@ColorRes colorRes: Int, states: List<ColorState>): ColorStatesBuilder {
            return addItem(colorRes, true, states)
        }

        fun addItem(@ColorRes @ColorInt color: Int, isResId: Boolean, states: List<ColorState>): ColorStatesBuilder {
            // A resource id is turned into a color int now, with the builder's context, so the
            // list keeps the value from this moment.
            this.states.add(Pair(
                if (isResId) ContextCompat.getColor(context, color) else color,
                states.map { it.id }.toIntArray()
            ))
            return this
        }

        /**
         * Each call sorts the stored list in place and builds a new ColorStateList from it.
         */
        fun create(): ColorStateList {
            if (states.size > 1) {
                // Entries with more states come first. The sort is stable, so entries with the
                // same number of states keep their addItem order. ColorStateList returns the
                // first spec that matches, so sort order decides priority.
                states.sortByDescending { it.second.size }
            }
            // For example, addItem(gray, []) followed by addItem(red, [PRESSED]) becomes red
            // first. The empty spec matches every state, so putting gray last lets pressed views
            // show red.
            val state = states.map {it.second}.toTypedArray()
            // The spec array and the color array are built from the same sorted list, so index i
            // in one belongs with index i in the other.
            val colors = states.map { it.first }.toIntArray()
            return ColorStateList(state, colors)
        }
    }

    enum class GradientType {
        LINEAR, RADIAL, SWEEP
    }

    class SelectorBuilder(val context: Context) {
        /**
         * The builder owns this one instance. Each create call adds every stored item to it and
         * returns the same object.
         */
        private val drawable = StateListDrawable()
        private val states = mutableListOf<Pair<Drawable, IntArray>>()
        /**
         * The state list is turned into ids now, but the items go into the drawable only in
         * create.
         */
        fun addItem(state: List<ColorState>, drawable: Drawable): SelectorBuilder {
            this.states.add(Pair(drawable, state.map { it.id }.toIntArray()))
            return this
        }
        /**
         * Adds each item in sorted order. Like ColorStatesBuilder.create, an item with an empty
         * state list ends up last and acts as the default.
         */
        fun create(): Drawable {
            if (states.size > 1) {
                // Items with more states are added first. The sort is stable, so items with the
                // same number of states keep their addItem order. StateListDrawable uses the first
                // spec that matches the current state.
                states.sortByDescending { it.second.size }
            }
            states.forEach { drawable.addState(it.second, it.first) }
            return drawable
        }
    }

    enum class Shape {
        RECT, OVAL, LINE, RING
    }

    /**
     * Wraps one ZpGradientDrawable. Besides the usual GradientDrawable settings, it records
     * resource ids for the fill, stroke and gradient colors in colorRes, strokeColorRes and
     * gradientColors.
     */
    class ShapeBuilder(val context: Context, shape: Shape) {

        private val drawable: ZpGradientDrawable
        init {
            drawable = ZpGradientDrawable(context)
            // Maps the builder's Shape onto GradientDrawable's shape constants one to one.
            val shapeType = when (shape) {
                Shape.RECT -> GradientDrawable.RECTANGLE
                Shape.OVAL -> GradientDrawable.OVAL
                Shape.LINE -> GradientDrawable.LINE
                Shape.RING -> GradientDrawable.RING
            }
            drawable.setShape(shapeType)
            if (shape == Shape.RING) {
                // 10000 is the top of the Drawable level range. A ring that uses its level draws
                // the share level/10000 of its sweep, so a full level shows a whole ring by
                // default.
                level(10000)
            }
        }

        /**
         * 所有的角都是圆角
         * @param sizeDp 圆角的大小，单位dp
         * @return
         */
        fun corners(sizeDp: Int): ShapeBuilder {
            // Corner calls don't combine. In GradientDrawable a single radius clears any
            // per-corner array, and a per-corner array takes priority over it, so the most recent
            // corner call is the one that counts.
            drawable.setCornerRadius(sizeDp.dpf)
            return this
        }

        /**
         * 四角的圆角大小
         * @param topStartDp 上左的圆角大小，单位dp
         * @param topEndDp 上右的圆角大小，单位dp
         * @param bottomEndDp 下右的圆角大小，单位dp
         * @param bottomStartDp 下左的圆角大小，单位dp
         * @return
         */
        fun corners(topStartDp: Int, topEndDp: Int, bottomEndDp: Int, bottomStartDp: Int): ShapeBuilder {
            // Each value is turned into pixels once with dpf and then used as both the x and y
            // radius of its corner.
            val cornerTopLeft = topStartDp.dpf
            val cornerTopRight = topEndDp.dpf
            val cornerBottomRight = bottomEndDp.dpf
            val cornerBottomLeft = bottomStartDp.dpf
            // The array order is top-left, top-right, bottom-right, bottom-left, as x/y pairs. In
            // RTL, start becomes right, so corners(8, 0, 0, 0) rounds the top-right corner.
            if (AndroidCommInit.isRTL()) {
                drawable.setCornerRadii(
                    floatArrayOf(
                        cornerTopRight, cornerTopRight,
                        cornerTopLeft, cornerTopLeft,
                        cornerBottomLeft, cornerBottomLeft,
                        cornerBottomRight, cornerBottomRight,
                    )
                )
            } else {
                drawable.setCornerRadii(
                    floatArrayOf(
                        cornerTopLeft, cornerTopLeft,
                        cornerTopRight, cornerTopRight,
                        cornerBottomRight, cornerBottomRight,
                        cornerBottomLeft, cornerBottomLeft
                    )
                )
            }
            return this
        }

        /**
         * 左边2个角是圆角
         * @param sizeDp 圆角的大小，单位dp
         */
        fun cornerLeft(sizeDp: Int): ShapeBuilder {
            val cornerRadius = sizeDp.dpf
            // Only top-left and bottom-left get the radius. The other two are set to 0, so corners
            // set by an earlier call are cleared.
            drawable.setCornerRadii(
                floatArrayOf(
                    cornerRadius, cornerRadius,
                    0f, 0f,
                    0f, 0f,
                    cornerRadius, cornerRadius
                )
            )
            return this
        }

        /**
         * 上面2个角是圆角
         * @param sizeDp 圆角的大小，单位dp
         */
        fun cornerTop(sizeDp: Int): ShapeBuilder {
            val cornerRadius = sizeDp.dpf
            // Rounds top-left and top-right and sets both bottom corners to 0.
            drawable.setCornerRadii(
                floatArrayOf(
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0f, 0f,
                    0f, 0f
                )
            )
            return this
        }

        /**
         * 右边2个角是圆角
         * @param sizeDp 圆角的大小，单位dp
         */
        fun cornerRight(sizeDp: Int): ShapeBuilder {
            val cornerRadius = sizeDp.dpf
            // Rounds top-right and bottom-right and sets both left corners to 0.
            drawable.setCornerRadii(
                floatArrayOf(
                    0f, 0f,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0f, 0f
                )
            )
            return this
        }

        /**
         * 下面2个角是圆角
         * @param sizeDp 圆角的大小，单位dp
         */
        fun cornerBottom(sizeDp: Int): ShapeBuilder {
            val cornerRadius = sizeDp.dpf
            // Rounds bottom-right and bottom-left and sets both top corners to 0.
            drawable.setCornerRadii(
                floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius
                )
            )
            return this
        }


        /**
         * Start的边2个圆角
         * @param sizeDp 圆角的大小，单位dp
         * @see cornerLeft
         * @see cornerRight
         */
        fun cornerStart(sizeDp: Int): ShapeBuilder {
            // In RTL, the start edge is the physical right edge, so this goes to cornerRight.
            // Otherwise it goes to cornerLeft.
            return if (AndroidCommInit.isRTL()) {
                cornerRight(sizeDp)
            } else {
                cornerLeft(sizeDp)
            }
        }

        /**
         * End的边2个圆角
         * @param sizeDp 圆角的大小，单位dp
         * @see cornerRight
         * @see cornerLeft
         */
        fun cornerEnd(sizeDp: Int): ShapeBuilder {
            // The mirror of cornerStart: in RTL the end edge is the left edge.
            return if (AndroidCommInit.isRTL()) {
                cornerLeft(sizeDp)
            } else {
                cornerRight(sizeDp)
            }
        }

        /**
         * 四边相同的内边距
         * @param sizeDp 内边距的大小，单位dp
         */
        fun paddings(sizeDp: Int): ShapeBuilder {
            // dpf gives a float pixel value, and roundToInt rounds it to the nearest whole pixel
            // for the int padding call.
            val padding = sizeDp.dpf.roundToInt()
            drawable.setPadding(padding, padding, padding, padding)
            return this
        }

        /**
         * 四边设置的内边距
         * @param leftDp 左边边内边距的大小，单位dp
         * @param topDp 上边边内边距的大小，单位dp
         * @param rightDp 右边边内边距的大小，单位dp
         * @param bottomDp 下边边内边距的大小，单位dp
         */
        fun paddings(leftDp: Int, topDp: Int, rightDp: Int, bottomDp: Int): ShapeBuilder {
            // Each side is converted and rounded on its own. No RTL swap is done here, so left and
            // right are physical sides.
            drawable.setPadding(leftDp.dpf.roundToInt(), topDp.dpf.roundToInt(), rightDp.dpf.roundToInt(), bottomDp.dpf.roundToInt())
            return this
        }

        /**
         * 左边内边距
         * @param sizeDp 内边距的大小，单位dp
         */
        fun paddingLeft(sizeDp: Int): ShapeBuilder {
            val padding = sizeDp.dpf.roundToInt()
            // All four sides are written, so this call resets top, right and bottom to 0,
            // replacing any padding set earlier.
            drawable.setPadding(padding, 0, 0, 0)
            return this
        }

        /**
         * 上边内边距
         * @param sizeDp 内边距的大小，单位dp
         */
        fun paddingTop(sizeDp: Int): ShapeBuilder {
            val padding = sizeDp.dpf.roundToInt()
            // Resets left, right and bottom padding to 0.
            drawable.setPadding(0, padding, 0, 0)
            return this
        }

        /**
         * 右边内边距
         * @param sizeDp 内边距的大小，单位dp
         */
        fun paddingRight(sizeDp: Int): ShapeBuilder {
            val padding = sizeDp.dpf.roundToInt()
            // Resets left, top and bottom padding to 0.
            drawable.setPadding(0, 0, padding, 0)
            return this
        }

        /**
         * 下边内边距
         * @param sizeDp 内边距的大小，单位dp
         */
        fun paddingBottom(sizeDp: Int): ShapeBuilder {
            val padding = sizeDp.dpf.roundToInt()
            // Resets left, top and right padding to 0.
            drawable.setPadding(0, 0, 0, padding)
            return this
        }

        /**
         * Start的内边距
         * @param sizeDp 内边距的大小，单位dp
         * @see paddingLeft
         * @see paddingRight
         */
        fun paddingStart(sizeDp: Int): ShapeBuilder {
            // Because paddingRight or paddingLeft zeroes the other sides, combining paddingStart
            // with another single-side call keeps only the last side set.
            return if (AndroidCommInit.isRTL()) {
                paddingRight(sizeDp)
            } else {
                paddingLeft(sizeDp)
            }
        }


        /**
         * End的内边距
         * @param sizeDp 内边距的大小，单位dp
         * @see paddingRight
         * @see paddingLeft
         */
        fun paddingEnd(sizeDp: Int): ShapeBuilder {
            // In RTL, the end edge is the left edge, so this goes to paddingLeft.
            return if (AndroidCommInit.isRTL()) {
                paddingLeft(sizeDp)
            } else {
                paddingRight(sizeDp)
            }
        }

        /**
         * 尺寸
         * @param widthDp 宽度，单位dp
         * @param heightDp 高度，单位dp
         */
        fun size(widthDp: Int = -1, heightDp: Int = -1): ShapeBuilder {
            // Both dimensions are set in one call, each converted with dpf and rounded to whole
            // pixels.
            drawable.setSize(widthDp.dpf.roundToInt(), heightDp.dpf.roundToInt())
            return this
        }

        fun solid(@ColorInt color: String): ShapeBuilder {
            return solid(Color.parseColor(color), false)
        }

        fun solid(@ColorRes colorRes: Int): ShapeBuilder {
            return solid(colorRes, true)
        }

        fun solid(@ColorInt @ColorRes color: Int, isResId: Boolean): ShapeBuilder {
            // The resource id is saved on the drawable, and the color int resolved now is what
            // gets drawn.
            if (isResId) {
                drawable.colorRes = color
                drawable.setColor(ContextCompat.getColor(context, color))
            } else {
                // A direct color int saves 0 as the resource id.
                drawable.colorRes = 0
                drawable.setColor(color)
            }
            return this
        }

        /**
         * 填充色
         * @param state 颜色
         */
        fun solid(state: ColorStateList): ShapeBuilder {
            // No single resource id describes a state list, so the saved id is cleared and the
            // drawable picks its fill from the list according to its state.
            drawable.colorRes = 0
            drawable.setColor(state)
            return this
        }

        /**
         * 描边
         * @param widthDp 宽度，单位dp
         * @param color 颜色 #AARRGGBB #RRGGBB
         * @param dashWidthDp 虚线的宽度，单位dp
         * @param dashGapDp 虚线的间隔宽度，单位dp
         */
        fun stroke(widthDp: Float, @ColorInt color: String, dashWidthDp: Float = 0f, dashGapDp: Float = 0f): ShapeBuilder {
            // The string is parsed first, so a bad color throws before the drawable is changed.
            return stroke(widthDp, Color.parseColor(color), false, dashWidthDp, dashGapDp)
        }

        /**
         * 描边
         * @param widthDp 宽度，单位dp
         * @param colorRes 颜色 @ColorRes
         * @param dashWidthDp 虚线的宽度，单位dp
         * @param dashGapDp 虚线的间隔宽度，单位dp
         */
        fun stroke(widthDp: Float, @ColorRes colorRes: Int, dashWidthDp: Float = 0f, dashGapDp: Float = 0f): ShapeBuilder {
            return stroke(widthDp, colorRes, true, dashWidthDp, dashGapDp)
        }

        /**
         * 描边
         * @param widthDp 宽度，单位dp
         * @param color 颜色 @ColorInt @ColorRes
         * @param isResId color是ColorRes还是ColorInt
         * @param dashWidthDp 虚线的宽度，单位dp
         * @param dashGapDp 虚线的间隔宽度，单位dp
         */
        fun stroke(widthDp: Float, @ColorInt @ColorRes color: Int, isResId: Boolean, dashWidthDp: Float = 0f, dashGapDp: Float = 0f): ShapeBuilder {
            // The stroke width is rounded to whole pixels, but the dash lengths go to setStroke as
            // float pixels. A dash width of 0 draws a solid line.
            val mColor: Int
            if (isResId) {
                drawable.strokeColorRes = color
                mColor = ContextCompat.getColor(context, color)
            } else {
                drawable.strokeColorRes = 0
                mColor = color
            }
            drawable.setStroke(widthDp.dpf.roundToInt(), mColor, dashWidthDp.dpf, dashGapDp.dpf)
            return this
        }

        /**
         * 描边
         * @param widthDp 宽度，单位dp
         * @param state 颜色状态
         * @param dashWidthDp 虚线的宽度，单位dp
         * @param dashGapDp 虚线的间隔宽度，单位dp
         */
        fun stroke(widthDp: Float, state: ColorStateList, dashWidthDp: Float = 0f, dashGapDp: Float = 0f): ShapeBuilder {
            // As with solid(ColorStateList), the saved stroke resource id is cleared for a
            // state-list stroke.
            drawable.strokeColorRes = 0
            drawable.setStroke(widthDp.dpf.roundToInt(), state, dashWidthDp.dpf, dashGapDp.dpf)
            return this
        }

        /**
         * 是否启用Level，如果需要绘制环形进度，需要开启此项，并在设置Level来更新进度
         */
        fun useLevel(use: Boolean): ShapeBuilder {
            // Needed for a RING whose sweep should follow its level. Without it, the level set in
            // init has no effect on how the ring is drawn.
            drawable.setUseLevel(use)
            return this
        }

        /**
         * 环形进度条的进度
         */
        fun level(level: Int): ShapeBuilder {
            // Takes values from 0 to 10000. For example, 2500 draws a quarter of the ring when
            // useLevel is on.
            drawable.setLevel(level)
            return this
        }

        /**
         * 渐变
         * @param type 渐变类型
         * @param orientation 渐变方向，具体看 [GradientDrawable.Orientation]
         * @param centerX 渐变中心X坐标， 0~1 之间
         * @param centerY 渐变中心Y坐标， 0~1 之间
         * @param radiusDp 渐变半径，单位dp
         * @param position 颜色位置，可以使用 FloatArray(colors.size) {1f / colors.size * (it + 1)} 平均分布
         * @param colors 颜色色值数组 #AARRGGBB #RRGGBB
         */
        fun gradient(
            type: GradientType = GradientType.LINEAR,
            orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
            centerX: Float = 0.5f,
            centerY: Float = 0.5f,
            radiusDp: Float = 0f,
            position: FloatArray? = null,
            @ColorInt colors: Array<String>
        ): ShapeBuilder {
            // Every string is parsed before any gradient setting is applied, so one bad entry
            // throws and leaves the drawable unchanged.
            val colorValues = colors.map { Color.parseColor(it) }.toIntArray()
            return gradient(type, orientation, centerX, centerY, radiusDp, position, colorValues, false)
        }

        /**
         * 渐变
         * @param type 渐变类型
         * @param orientation 渐变方向，具体看 [GradientDrawable.Orientation]
         * @param centerX 渐变中心X坐标， 0~1 之间
         * @param centerY 渐变中心Y坐标， 0~1 之间
         * @param radiusDp 渐变半径，单位dp
         * @param position 颜色位置，可以使用 FloatArray(colors.size) {1f / colors.size * (it + 1)} 平均分布
         * @param colorRes 颜色色值数组 @ColorRes
         */
        fun gradient(
            type: GradientType = GradientType.LINEAR,
            orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
            centerX: Float = 0.5f, /*渐变中心x值*/
            centerY: Float = 0.5f, /*渐变中心y值*/
            radiusDp: Float = 0f,
            position: FloatArray? = null,
            @ColorRes colorRes: IntArray,
        ): ShapeBuilder {
            return gradient(type, orientation, centerX, centerY, radiusDp, position, colorRes, true)
        }

        /**
         * 渐变
         * @param type 渐变类型
         * @param orientation 渐变方向，具体看 [GradientDrawable.Orientation]
         * @param centerX 渐变中心X坐标， 0~1 之间
         * @param centerY 渐变中心Y坐标， 0~1 之间
         * @param radiusDp 渐变半径，单位dp
         * @param position 颜色位置，可以使用 FloatArray(colors.size) {1f / colors.size * (it + 1)} 平均分布
         * @param colors 颜色色值数组 @ColorInt @ColorRes
         * @param colorIsResId color是ColorRes还是ColorInt
         */
        fun gradient(
            type: GradientType = GradientType.LINEAR,
            orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
            centerX: Float = 0.5f,
            centerY: Float = 0.5f,
            radiusDp: Float = 0f,
            position: FloatArray? = null,
            @ColorInt @ColorRes colors: IntArray, colorIsResId: Boolean,
        ): ShapeBuilder {
            // Orientation applies to linear gradients, and radius applies to radial ones. All of
            // them are set whatever type is chosen.
            drawable.setOrientation(orientation)
            drawable.setGradientRadius(radiusDp.dpf)
            drawable.setGradientType(when (type) {
                GradientType.LINEAR -> GradientDrawable.LINEAR_GRADIENT
                GradientType.RADIAL -> GradientDrawable.RADIAL_GRADIENT
                GradientType.SWEEP -> GradientDrawable.SWEEP_GRADIENT
            })
            // The center is a fraction of the bounds, so 0.5f, 0.5f is the middle of the shape.
            drawable.setGradientCenter(centerX, centerY)
            // The positions are kept on the drawable even when the platform call below can't use
            // them.
            drawable.gradientPosition = position
            val cols = if (colorIsResId) {
                // Keeps the resource ids in gradientColors and resolves each one to a color int
                // with the builder's context.
                colors.map { color ->
                    drawable.gradientColors = colors
                    ContextCompat.getColor(context, color)
                }.toIntArray()
            } else {
                // With color ints, no resource ids are recorded.
                drawable.gradientColors = null
                colors
            }
            // GradientDrawable.setColors(int[], float[]) exists only from API 29. On older
            // versions the colors are spread evenly and position is only stored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setColors(cols, position)
            } else {
                drawable.setColors(cols)
            }
            return this
        }

        /**
         * 圆环的内圆半径
         * @param radiusDp 半径，单位dp
         */
        fun innerRadius(radiusDp: Int): ShapeBuilder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the public setter is used. The value goes through dp to an int pixel
                // size.
                drawable.setInnerRadius(radiusDp.dp)
            } else {
                // Below API 29, the value is written into the private mInnerRadius field of the
                // drawable's GradientState. If the class or field can't be found, nothing is
                // changed.
                getGradientState()?.let {
                    resolveField(it, "mInnerRadius")?.setInt(
                        drawable.constantState,
                        radiusDp.dp
                    )
                }
            }
            return this
        }

        /**
         * 圆环的厚度
         * @param thicknessDp 厚度，单位dp
         */
        fun thickness(thicknessDp: Int): ShapeBuilder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setThickness(thicknessDp.dp)
            } else {
                getGradientState()?.let {
                    // Same reflective path as innerRadius, writing the int field mThickness of the
                    // constant state.
                    resolveField(it, "mThickness")?.setInt(drawable.constantState, thicknessDp.dp)
                }
            }
            return this
        }

        /**
         * 圆环的内圆半径的比例，相对于整体半径的比例
         * @param ratio 比例值从0~1,0代表就是全部是内圆，而1代表没有内圆
         */
        fun innerRadiusRatio(ratio: Float): ShapeBuilder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setInnerRadiusRatio(ratio)
            } else {
                getGradientState()?.let {
                    // Writes the float field mInnerRadiusRatio with setFloat, since the ratio is
                    // not converted from dp.
                    resolveField(it, "mInnerRadiusRatio")?.setFloat(drawable.constantState, ratio)
                }
            }
            return this
        }

        /**
         * 圆环的厚度比例，相对于整体半径的比例
         * @param ratio 环形的厚度比例，有效值从1~2, 1为满,0为没有
         */
        fun thicknessRatio(ratio: Float): ShapeBuilder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setThicknessRatio(ratio)
            } else {
                getGradientState()?.let {
                    // Writes the float field mThicknessRatio, passing the ratio through unchanged.
                    resolveField(it, "mThicknessRatio")?.setFloat(drawable.constantState, ratio)
                }
            }
            return this
        }

        /**
         * The cache belongs to each builder instance. A null result is not cached, so a failed
         * lookup is tried again on the next call.
         */
        private var cachedGradientState: Class<*>? = null
        private fun getGradientState(): Class<*>? {
            if (cachedGradientState == null) {
                cachedGradientState = resolveGradientState()
            }
            return cachedGradientState
        }

        /**
         * Finds GradientDrawable's nested GradientState class by its simple name among the
         * declared inner classes, and returns null if there is none.
         */
        private fun resolveGradientState(): Class<*>? {
            val cls = GradientDrawable::class.java
            val clses = cls.declaredClasses
            for (item in clses) {
                if (item.simpleName == "GradientState") {
                    return item
                }
            }
            return null
        }

        /**
         * Any failure, whether a missing field or a refused access change, becomes null, and the
         * callers then skip the write.
         */
        private fun resolveField(source: Class<*>, fieldName: String): Field? {
            return try {
                source.getDeclaredField(fieldName).apply { isAccessible = true }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns the live instance, so builder calls made after create still change the drawable
         * already handed out.
         */
        fun create(): GradientDrawable = drawable
    }
}
