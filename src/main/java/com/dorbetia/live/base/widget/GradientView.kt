/*
 * A View whose background is built once, at construction, as a linear GradientDrawable from layout
 * attributes. The GradientView styleable supplies the corner radii, up to three colours and an
 * orientation code, and the drawable replaces any background set in XML. If anything fails during
 * setup, the exception is printed and the earlier background stays.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import com.dorbetia.live.base.R
import com.dorbetia.live.base.utils.isRtl

@Deprecated("直接用BackgroundShapeFrameLayout就好")
class GradientView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    companion object {
        /**
         * Orientation codes used alongside 1 to 5. HORIZONTAL follows the layout direction, and
         * VERTICAL, like any unknown code, maps to TOP_BOTTOM.
         */
        const val HORIZONTAL = 10
        const val VERTICAL = 11
    }

    init {
        try {
            val array = context.obtainStyledAttributes(attrs, R.styleable.GradientView)
            val cornerRadius = array.getDimensionPixelOffset(R.styleable.GradientView_corner_radius, 0)
                .toFloat()
            var topLeftRadius = array.getDimensionPixelOffset(R.styleable.GradientView_topLeftRadius, 0)
                .toFloat()
            var topRightRadius = array.getDimensionPixelOffset(R.styleable.GradientView_topRightRadius, 0)
                .toFloat()
            var bottomRightRadius = array.getDimensionPixelOffset(R.styleable.GradientView_bottomRightRadius, 0)
                .toFloat()
            var bottomLeftRadius = array.getDimensionPixelOffset(R.styleable.GradientView_bottomLeftRadius, 0)
                .toFloat()
            // Eight values, an x and a y radius for each corner, going clockwise from the
            // top-left, as GradientDrawable.cornerRadii expects. For example, only topLeftRadius
            // of 8px gives 8,8,0,0,0,0,0,0.
            var cornerRadii: FloatArray? = floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            )

            // Fall back to the uniform corner radius when no single corner is set
            if (cornerRadii!!.none { it > 0 }) {
                cornerRadii = null
            }


            val startColor = getColor(array, R.styleable.GradientView_startColor, null)
            val endColor = getColor(array, R.styleable.GradientView_endColor, null)
            val centerColor = getColor(array, R.styleable.GradientView_centerColor, null)
            val orientation =
                array.getInt(R.styleable.GradientView_gradient_orientation, 0)
            val d = GradientDrawable()
            val gradientOrientation = when (orientation) {
                1 -> GradientDrawable.Orientation.TR_BL
                2 -> GradientDrawable.Orientation.BR_TL
                3 -> GradientDrawable.Orientation.BL_TR
                4 -> GradientDrawable.Orientation.LEFT_RIGHT
                5 -> GradientDrawable.Orientation.TL_BR
                HORIZONTAL -> {
                    // Chosen once here, so a later change of layout direction does not flip the
                    // gradient.
                    if (isRtl() ){
                        GradientDrawable.Orientation.RIGHT_LEFT
                    } else {
                        GradientDrawable.Orientation.LEFT_RIGHT
                    }
                }
                else -> GradientDrawable.Orientation.TOP_BOTTOM
            }
            d.orientation = gradientOrientation

            // A gradient needs both a start and an end colour, and centerColor is optional.
            // Otherwise the colour of an XML ColorDrawable background is carried over, and any
            // other background leaves the drawable with no fill colour.
            if (startColor != null && endColor != null) {
                d.colors =
                    if (centerColor != null) intArrayOf(startColor, centerColor, endColor) else intArrayOf(
                        startColor,
                        endColor
                    )
            } else {
                if (background is ColorDrawable) {
                    d.setColor((background as ColorDrawable).color)
                }
            }
            d.gradientType = GradientDrawable.LINEAR_GRADIENT
            if (cornerRadii != null) {
                d.cornerRadii = cornerRadii
            } else {
                d.cornerRadius = cornerRadius
            }
            background = d
            array.recycle()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Returns defValue when the attribute is absent, so a missing colour stays null instead of
     * becoming transparent.
     */
    private fun getColor(array: TypedArray, index: Int, defValue: Int?): Int? {
        return if (array.hasValue(index)) array.getColor(index, defValue
            ?: Color.TRANSPARENT) else defValue
    }
}
