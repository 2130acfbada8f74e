/*
 * Draws a shadow around this FrameLayout from XML attributes: the color, the blur, the x and y
 * offsets in pixels and a direction are read at construction and passed once to the shadow
 * extension. The public fields keep those values, but setting them later doesn't reapply the
 * shadow, since shadow is called only from init.
 */
package android.live.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorbetia.library.log.L
import com.dorbetia.live.base.R
import com.dorbetia.live.base.utils.shadow

class ShadowFragmentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "ShadowFragmentLayout"
    }

    var color: Int = 0
    var blur: Int = 0
    var offsetX: Int = 0
    var offsetY: Int = 0
    var direction: Int = 0

    init {
        // When the view is created from code without attrs, the fields stay 0 and no shadow is
        // applied.
        if (attrs != null) {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ShadowFragmentLayout)
            color = typedArray.getColor(R.styleable.ShadowFragmentLayout_layout_color, 0)
            blur = typedArray.getDimensionPixelSize(R.styleable.ShadowFragmentLayout_layout_blur, 0)
            offsetX =
                typedArray.getDimensionPixelSize(R.styleable.ShadowFragmentLayout_layout_offsetX, 0)
            offsetY =
                typedArray.getDimensionPixelSize(R.styleable.ShadowFragmentLayout_layout_offsetY, 0)
            direction =
                typedArray.getInt(R.styleable.ShadowFragmentLayout_layout_shadowDrawableDirection, 0)
            L.d(TAG) {
                "init: color=$color, blur=$blur, offsetX=$offsetX, offsetY=$offsetY, direction=$direction"
            }
            shadow(
                color = color,
                offsetX = offsetX,
                offsetY = offsetY,
                blur = blur,
                direction = direction
            )
            println()
            // Recycled only after every read, since a TypedArray can't be used afterwards.
            typedArray.recycle()
        }
    }
}
