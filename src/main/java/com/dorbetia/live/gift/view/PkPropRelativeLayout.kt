/*
 * Lets a caller observe every touch event that reaches this layout before normal dispatch to its
 * children.
 */
package com.dorbetia.live.gift.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class PkPropRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null , defStyleAttr : Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var touchListener: ((ev: MotionEvent) -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The callback cannot consume the event, because the result of normal dispatch is always
        // returned.
        touchListener?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }


}
