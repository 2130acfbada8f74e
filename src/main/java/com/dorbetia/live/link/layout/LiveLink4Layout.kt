/*
 * Builds the four-seat co-host grid: it inflates a two-by-two layout and wraps each cell in a
 * LinkSeatVH with indices 0 to 3 (left top, right top, left bottom, right bottom). It then exposes
 * that list to the base layout through seatViews.
 */
package com.dorbetia.live.link.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.dorbetia.live.databinding.LayoutLiveLink4Binding
import com.dorbetia.live.link.layout.seat.ILinkSeat
import com.dorbetia.live.link.layout.seat.LinkSeatVH
import com.dorbetia.network.api.LiveCallModeEnum

class LiveLink4Layout(
    context: Context,
    roomId: Int,
    private val listener: ILinkSeat.Listener,
) : AbsLiveLinkLayout(context) {

    private val binding: LayoutLiveLink4Binding =
        LayoutLiveLink4Binding.inflate(LayoutInflater.from(context), this, true)

    private val linkSeatViews = mutableListOf<ILinkSeat>()

    /**
     * This init must stay below binding and linkSeatViews, because Kotlin runs initializers in
     * declaration order and the call needs both fields set.
     */
    init {
        // init seat views
        initLinkSeatViewList(roomId)
    }

    private fun initLinkSeatViewList(roomId: Int) {
        linkSeatViews.clear()
        linkSeatViews.add(LinkSeatVH(roomId, 0, mode, binding.seatLeftTop, listener, addEndTask = addEndTask))
        // Only the right-hand seats pass a BOTTOM_START divider; the left seats keep the
        // constructor's default.
        linkSeatViews.add(LinkSeatVH(roomId, 1, mode, binding.seatRightTop, listener, dividerType = LinkSeatVH.DividerType.BOTTOM_START, addEndTask = addEndTask))
        linkSeatViews.add(LinkSeatVH(roomId, 2, mode, binding.seatLeftBottom, listener, addEndTask = addEndTask))
        linkSeatViews.add(LinkSeatVH(roomId, 3, mode, binding.seatRightBottom, listener, dividerType = LinkSeatVH.DividerType.BOTTOM_START, addEndTask = addEndTask))
    }

    /**
     * This is a getter with no backing field, so it already returns MODE_FOUR when the constructor
     * passes mode to each seat.
     */
    override val mode: LiveCallModeEnum get() = LiveCallModeEnum.MODE_FOUR

    override val seatViews: List<ILinkSeat> get() = linkSeatViews

    override fun getPkEndAnimSmallView(): View = binding.seatLeftTop.viewConnected.ivGift

}
