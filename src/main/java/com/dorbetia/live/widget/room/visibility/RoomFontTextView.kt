/*
 * Text view whose ordinary setVisibility calls become PRIORITY_NORMAL requests and yield to any
 * higher-priority record.
 */
package com.dorbetia.live.widget.room.visibility

import android.content.Context
import android.util.AttributeSet
import com.dorbetia.live.base.widget.FontTextView

/**
 * 直播间View显示隐藏
 */
class RoomFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr), IRoomVisibilityPriorityView {

    /**
     * Must stay above the init block; Kotlin runs initializers in order, and init() adds to this
     * list.
     */
    override val visibilities = mutableListOf<IRoomVisibilityPriorityView.VisibilityPriority>()

    init {
        init()
    }

    /**
     * Uses the inherited setter, because this class's own setVisibility would re-enter the
     * priority logic.
     */
    override fun superSetVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun setVisibility(visibility: Int) {
        setVisibilityPriority(visibility, IRoomVisibilityPriorityView.PRIORITY_NORMAL)
    }
}
