/*
 * Three-seat layout, built like the two-seat one: a left seat at index 0 and right top and bottom
 * seats at indexes 1 and 2, all sharing the listener and the base addEndTask.
 */
package com.dorbetia.live.link.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.dorbetia.live.databinding.LayoutLiveLink3Binding
import com.dorbetia.live.link.layout.seat.ILinkSeat
import com.dorbetia.live.link.layout.seat.LinkSeatVH
import com.dorbetia.network.api.LiveCallModeEnum

/**
 * 三连麦
 */
class LiveLink3Layout(context: Context, roomId: Int, private val listener: ILinkSeat.Listener) :
    AbsLiveLinkLayout(context) {
    private val binding = LayoutLiveLink3Binding.inflate(LayoutInflater.from(context), this, true)
    private val linkSeatViews = arrayListOf<ILinkSeat>()

    /**
     * Has to follow the binding and list declarations, which initialize in order.
     */
    init {
        initLinkSeatViewList(roomId)
    }

    private fun initLinkSeatViewList(roomId: Int) {
        // Clearing first keeps the list at exactly three seats if this is called again.
        linkSeatViews.clear()
        linkSeatViews.add(
            LinkSeatVH(
                roomId = roomId,
                index = 0,
                callMode = mode,
                binding = binding.seatLeft,
                listener = listener,
                addEndTask = addEndTask,
            )
        )
        // Both right seats take the bottom-start divider; the left seat keeps the constructor's
        // default.
        linkSeatViews.add(
            LinkSeatVH(
                roomId = roomId,
                index = 1,
                callMode = mode,
                binding = binding.seatRightTop,
                listener = listener,
                dividerType = LinkSeatVH.DividerType.BOTTOM_START,
                addEndTask = addEndTask,
            )
        )
        // Index order here is the order updateSeats uses to pair seats with data, so data item 2
        // lands in the bottom right seat.
        linkSeatViews.add(
            LinkSeatVH(
                roomId = roomId,
                index = 2,
                callMode = mode,
                binding = binding.seatRightBottom,
                listener = listener,
                dividerType = LinkSeatVH.DividerType.BOTTOM_START,
                addEndTask = addEndTask,
            )
        )
    }

    override val mode: LiveCallModeEnum
        get() = LiveCallModeEnum.MODE_THREE
    override val seatViews: List<ILinkSeat>
        get() = linkSeatViews

    /**
     * Unlike the two-seat layout, the PK end animation targets the left seat's ivGift view.
     */
    override fun getPkEndAnimSmallView(): View = binding.seatLeft.viewConnected.ivGift
}
