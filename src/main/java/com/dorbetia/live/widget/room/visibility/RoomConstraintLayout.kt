/*
 * ConstraintLayout whose plain setVisibility calls count as PRIORITY_NORMAL requests, so a
 * higher-priority request made through IRoomVisibilityPriorityView wins over them.
 */
package com.dorbetia.live.widget.room.visibility

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 直播间View显示隐藏
 */
class RoomConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IRoomVisibilityPriorityView {

    /**
     * Declared above the init block so the list already exists when init() records the starting
     * visibility.
     */
    override val visibilities = mutableListOf<IRoomVisibilityPriorityView.VisibilityPriority>()

    init {
        init()
    }

    override fun superSetVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun setVisibility(visibility: Int) {
        setVisibilityPriority(visibility, IRoomVisibilityPriorityView.PRIORITY_NORMAL)
    }
}
