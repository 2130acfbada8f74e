/*
 * LinearLayout that dispatches touches to its children as usual but returns its dispatchTouchEvent
 * flag instead of the real result, and routes setVisibility through the priority mechanism at
 * normal priority.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

import com.dorbetia.live.widget.room.visibility.IRoomVisibilityPriorityView

class DispatchTouchLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), IRoomVisibilityPriorityView {
    override fun superSetVisibility(visibility: Int) = super.setVisibility(visibility)
    override fun setVisibility(visibility: Int) = setVisibilityPriority(visibility, IRoomVisibilityPriorityView.PRIORITY_NORMAL)
    override val visibilities: MutableList<IRoomVisibilityPriorityView.VisibilityPriority> =
        mutableListOf()
    var dispatchTouchEvent: Boolean = false

    init {
        init()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        super.dispatchTouchEvent(ev)
        // With the default false, an unhandled ACTION_DOWN means later events of that gesture are
        // not sent here.
        return dispatchTouchEvent
    }

}
