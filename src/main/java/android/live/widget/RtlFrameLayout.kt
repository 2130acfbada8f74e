/*
 * FrameLayout that reports its layout direction from a settable flag, defaulting to right-to-left.
 */
package android.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class RtlFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var isRtl = true

    /**
     * Setting the flag doesn't request a layout, so the new direction applies on the next layout
     * pass.
     */
    fun setRtl(rtl: Boolean) {
        isRtl = rtl
    }

    override fun isLayoutRtl(): Boolean {
        return isRtl
    }
}
