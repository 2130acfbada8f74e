/*
 * FrameLayout that turns every direct setVisibility call into a PRIORITY_NORMAL request, letting
 * higher-priority requests override it.
 */
package com.dorbetia.live.widget.room.visibility

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 直播间View显示隐藏
 */
class RoomFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IRoomVisibilityPriorityView {

    /**
     * Declared before init so init() can add the starting visibility record.
     */
    override val visibilities = mutableListOf<IRoomVisibilityPriorityView.VisibilityPriority>()

    init {
        init()
    }

    override fun superSetVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    /**
     * Callers hiding or showing this view normally cannot override a stored higher priority.
     */
    override fun setVisibility(visibility: Int) {
        setVisibilityPriority(visibility, IRoomVisibilityPriorityView.PRIORITY_NORMAL)
    }
}
