/*
 * A LinearLayout that sends ordinary visibility changes through IRoomVisibilityPriorityView at
 * priority 0, keeping the list that interface works on.
 */
package com.dorbetia.live.widget.room.visibility

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class RoomLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IRoomVisibilityPriorityView {

    override val visibilities: MutableList<IRoomVisibilityPriorityView.VisibilityPriority> = mutableListOf()

    init {
        init()
    }

    /**
     * superSetVisibility is the only route here to LinearLayout's own setter; calling
     * setVisibility from the priority logic would re-enter this override.
     */
    override fun setVisibility(visibility: Int) {
        setVisibilityPriority(visibility, 0)
    }

    override fun superSetVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    companion object {
        private const val TAG = "RoomLinearLayout"
    }
}
