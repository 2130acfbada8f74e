/*
 * A TextView-based button that builds its background and text colors from XML attributes. It reads
 * an enable style id and an optional disable style id, letting QazLive-flavor attributes take
 * precedence. These ids are mapped onto DesignStyle presets of GradientDrawables and colors. The
 * result is installed as a StateListDrawable and a ColorStateList keyed on the pressed, disabled
 * and default states. A positive corner_radius is applied once in init; otherwise onSizeChanged
 * rounds the drawables to half the height. Those drawables are the same objects placed in the
 * background, so later corner changes show up without rebuilding it.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.R
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.base.library.R as LibraryR

/**
 * 可设置的button控件
 *
 */

class LiveDesignButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr) {

    /**
     * -1 means no radius attribute, so onSizeChanged derives one from the height. An explicit 0
     * passes neither the > 0 nor the < 0 check, so the corners stay square.
     */
    private var radius = -1
    /**
     * The stroke extension reads this value, so init must read the attribute before the stroke
     * presets are built.
     */
    private var strokeWidth: Int = 1.getDp()
    /**
     * Assigned once in init and read again in onSizeChanged.
     */
    private var designStyle : DesignStyle

    init {
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        isClickable = true
        ellipsize = TextUtils.TruncateAt.END

        var enableStyle: Int
        var disableStyle: Int
        val disableTextColor: Boolean
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.LiveDesignButton)
            enableStyle = ta.getInt(R.styleable.LiveDesignButton_enable_style, EnableStyle.B_brand1_nor)
            disableStyle = ta.getInt(R.styleable.LiveDesignButton_disable_style, -1)
            // Flavor-specific attributes fall back to the generic values read just above when they
            // are absent.
            if (DevConstants.FLAVOR == Flavor.QazLive) {
                enableStyle = ta.getInt(R.styleable.LiveDesignButton_qazlive_enable_style, enableStyle)
                disableStyle = ta.getInt(R.styleable.LiveDesignButton_qazlive_disable_style, disableStyle)
            }
            disableTextColor = ta.getBoolean(R.styleable.LiveDesignButton_disable_style_textColor, false)
            radius = ta.getDimensionPixelOffset(R.styleable.LiveDesignButton_corner_radius, -1)
            strokeWidth = ta.getDimensionPixelOffset(
                R.styleable.LiveDesignButton_stroke_width,
                1.getDp()
            )
            // Every attribute is read before recycling, because the TypedArray must not be used
            // afterwards.
            ta.recycle()
        } else {
            enableStyle = EnableStyle.B_brand1_nor
            disableStyle = -1
            disableTextColor = false
        }

        // This single instance is the pressed drawable of several presets, so rounding it affects
        // all of them.
        val defaultPressStyle = if (DevConstants.FLAVOR == Flavor.QazLive) {
            GradientDrawable().colorRes(LibraryR.color.live_main_color_20)
        } else {
            GradientDrawable().colorRes(LibraryR.color.live_main_color_dark)
        }

        // The fifth positional argument is the pressed drawable. pressTextColor defaults to
        // enableTextColor, which is white here.
        val defaultEnableStyle = DesignStyle(
            enableDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    getColor(LibraryR.color.B_brand1_startColor),
                    getColor(LibraryR.color.B_brand1_endColor)
                )
            ),
            enableTextColor = Color.WHITE,
            disableDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    getColor(LibraryR.color.B_brand1_dis_startColor),
                    getColor(LibraryR.color.B_brand1_dis_endColor)
                )
            ),
            disableTextColor = Color.WHITE,
            defaultPressStyle
        )

        val b_brand2: DesignStyle = DesignStyle(
            enableDrawable = GradientDrawable().colorRes(LibraryR.color.B_brand2),
            enableTextColor = Color.WHITE,
            disableDrawable = GradientDrawable().colorRes(LibraryR.color.B_brand2_disable),
            disableTextColor = Color.WHITE,
            pressedDrawable = defaultPressStyle
        )

        // Reachable only as a disable style (id 11), never as an enable style.
        val b_brand2_dis2: DesignStyle = DesignStyle(
            enableDrawable = GradientDrawable().colorRes(LibraryR.color.B_brand2),
            enableTextColor = Color.parseColor("#B4B7C0"),
            disableDrawable = GradientDrawable().colorRes(LibraryR.color.B_brand2_disable2),
            disableTextColor = Color.parseColor("#B4B7C0"),
            pressedDrawable = defaultPressStyle
        )

        // The stroke presets draw only an outline of strokeWidth, then show a filled background
        // with white text while pressed.
        val b_stroke: DesignStyle = DesignStyle(
            enableDrawable = GradientDrawable().stroke(LibraryR.color.B_stroke),
            enableTextColor = getColor(LibraryR.color.B_stroke_text),
            disableDrawable = GradientDrawable().stroke(LibraryR.color.B_stroke_disable),
            disableTextColor = getColor(LibraryR.color.B_stroke_disable_text),
            pressedDrawable = defaultPressStyle,
            pressTextColor = Color.WHITE
        )

        // Unlike b_stroke, the pressed fill here is its own drawable in the outline color rather
        // than defaultPressStyle.
        val b_stroke2_dis: DesignStyle = DesignStyle(
            enableDrawable = GradientDrawable().stroke(LibraryR.color.B_stroke2),
            enableTextColor = getColor(LibraryR.color.B_stroke2_text),
            disableDrawable = GradientDrawable().stroke(LibraryR.color.B_stroke2_disable),
            disableTextColor = getColor(LibraryR.color.B_stroke2_disable_text),
            pressedDrawable = GradientDrawable().colorRes(LibraryR.color.B_stroke2),
            pressTextColor = Color.WHITE
        )
        // Unknown ids, including the default 0, fall back to the gradient preset.
        designStyle = when (enableStyle) {
            EnableStyle.B_brand2_nor -> b_brand2
            EnableStyle.B_stroke_nor -> b_stroke
            EnableStyle.B_stroke2_nor -> b_stroke2_dis
            else -> defaultEnableStyle
        }
        // A disable style replaces only the disabled drawable and disabled text color of the
        // chosen preset. When it is absent (-1), the preset keeps its own disabled look. For
        // example, enable_style 2 with disable_style 1 gives an outlined button that turns into a
        // solid B_brand2_disable fill when disabled.
        val disableDesignStyle:DesignStyle? = when (disableStyle) {
            DisableStyle.B_brand1_dis -> defaultEnableStyle
            DisableStyle.B_brand2_dis -> b_brand2
            DisableStyle.B_brand2_dis2 -> b_brand2_dis2
            DisableStyle.B_stroke_dis -> b_stroke
            DisableStyle.B_stroke2_dis -> b_stroke2_dis
            else -> null
        }
        disableDesignStyle?.run {
            designStyle.disableDrawable = this.disableDrawable
            designStyle.disableTextColor = this.disableTextColor
        }
        //字体颜色选择器
        if (!disableTextColor){
            // Insertion order matters because ColorStateList takes the first matching state set.
            // The empty set comes last as the catch-all.
            val states = linkedMapOf(
                intArrayOf(android.R.attr.state_pressed) to designStyle.pressTextColor,
                intArrayOf(-android.R.attr.state_enabled) to designStyle.disableTextColor,
                intArrayOf() to designStyle.enableTextColor
            )
            setTextColor(
                ColorStateList(
                    states.keys.toTypedArray(),
                    states.values.toIntArray()
                )
            )
        }


        // A positive explicit radius is applied once here; onSizeChanged then skips rounding.
        if (radius > 0) {
            listOf(
                designStyle.enableDrawable,
                designStyle.disableDrawable,
                designStyle.pressedDrawable
            ).forEach {
                it.cornerRadius = radius.toFloat()
            }
        }


        //背景drawable选择器
        background = StateListDrawable().apply {
            // StateListDrawable also matches in insertion order, so the stateless entry must come
            // last.
            addState(
                intArrayOf(android.R.attr.state_pressed),
                designStyle.pressedDrawable
            )
            addState(
                intArrayOf(-android.R.attr.state_enabled),
                designStyle.disableDrawable
            )
            addState(
                intArrayOf(),
                designStyle.enableDrawable
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Without a radius attribute the shape becomes a pill. A height of 120 px, for example,
        // gives a corner radius of 60.
        if (radius < 0 && height > 0) {
            listOf(
                designStyle.enableDrawable,
                designStyle.disableDrawable,
                designStyle.pressedDrawable
            ).forEach {
                it.cornerRadius = h / 2.0f
            }
        }
    }

    /**
     * Fills the drawable with a solid color resolved through this view's context, then returns the
     * drawable so calls can chain.
     */
    fun GradientDrawable.colorRes(@ColorRes colorRes: Int): GradientDrawable =
        this.apply { setColor(getColor(colorRes)) }

    /**
     * Draws only an outline of the current strokeWidth, which is why it must run after init has
     * read the attribute.
     */
    fun GradientDrawable.stroke(@ColorRes colorRes: Int): GradientDrawable = this.apply {
        setStroke(strokeWidth, getColor(colorRes))
    }

    /**
     * Resolves a color resource against this view's context.
     */
    private fun getColor(@ColorRes colorRes: Int) = ContextCompat.getColor(context, colorRes)

    private fun getDrawable(@DrawableRes resId: Int): Drawable = ContextCompat.getDrawable(context, resId)!!

    /**
     * 样式id
     */
    private object EnableStyle {
        /**
         * These ids are compared against the integer read from enable_style. B_brand1_nor is not
         * matched explicitly and reaches the else branch.
         */
        const val B_brand1_nor = 0
        const val B_brand2_nor = 1
        const val B_stroke_nor = 2
        const val B_stroke2_nor = 3
    }

    /**
     * Ids compared against disable_style. Any other value, including the -1 default, selects no
     * override.
     */
    private object DisableStyle {
        const val B_brand1_dis = 0
        const val B_brand2_dis = 1
        const val B_stroke_dis = 2
        const val B_stroke2_dis = 3
        const val B_brand2_dis2 = 11
    }

    /**
     * The disable fields are var so that a disable style can overwrite them. pressTextColor takes
     * enableTextColor as it stands at construction time.
     */
    private data class DesignStyle(
        val enableDrawable: GradientDrawable,
        var enableTextColor: Int,
        var disableDrawable: GradientDrawable,
        var disableTextColor: Int,
        val pressedDrawable: GradientDrawable,
        var pressTextColor:Int = enableTextColor
    )

}
