/*
 * Wraps a ScratchLotteryEntryView as a pager page and keeps it showing the room's current scratch
 * ticket.
 */
package com.dorbetia.live.room.pendant

import android.content.Context
import android.util.AttributeSet
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.bean.propertymap.ScratchTicket
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.widget.LifecycleLayout
import com.dorbetia.live.widget.ScratchLotteryEntryView
import kotlin.jvm.JvmOverloads

/**
 * 刮刮乐
 */
class ScratchLotteryPendantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleLayout(context, attrs, defStyleAttr) {
    private val scratchView = ScratchLotteryEntryView(context)

    var data: ScratchTicket? = null

    init {
        addView(scratchView)
    }

    /**
     * A ticket passed in is shown at once. Later tickets come from the room's
     * scratchTicketLiveData while this view's lifecycle is active.
     */
    fun init(roomId: Int, isAnchor: Boolean, scratchTicket: ScratchTicket?) {
        if (scratchTicket != null) {
            scratchView.updateView(scratchTicket, roomId, isAnchor)
        }

        RoomStatusDAO.getInstance(roomId).scratchTicketLiveData.observe(this, DefaultObserver {
            scratchView.updateView(it!!, roomId, isAnchor)
        })
    }
}
