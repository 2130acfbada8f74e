/*
 * Two-seat layout: inflates its binding into itself and builds one LinkSeatVH per seat, left as
 * index 0 and right as index 1, each sharing the listener and the base class's addEndTask.
 */
package com.dorbetia.live.link.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.dorbetia.live.databinding.LayoutLiveLink2Binding
import com.dorbetia.live.link.layout.seat.ILinkSeat
import com.dorbetia.live.link.layout.seat.LinkSeatVH
import com.dorbetia.network.api.LiveCallModeEnum

/**
 * 二连麦
 */
class LiveLink2Layout(context: Context, roomId: Int, private val listener: ILinkSeat.Listener) :
    AbsLiveLinkLayout(context) {
    private val binding = LayoutLiveLink2Binding.inflate(LayoutInflater.from(context), this, true)
    private val linkSeatViews = arrayListOf<ILinkSeat>()

    /**
     * Has to follow the binding and list declarations, which initialize in order; mode is a plain
     * getter and addEndTask comes from the base class, so both are ready here.
     */
    init {
        initLinkSeatViewList(roomId)
    }

    private fun initLinkSeatViewList(roomId: Int) {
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
        // Only the right seat gets a bottom-start divider; the left keeps the constructor's
        // default.
        linkSeatViews.add(
            LinkSeatVH(
                roomId = roomId,
                index = 1,
                callMode = mode,
                binding = binding.seatRight,
                listener = listener,
                dividerType = LinkSeatVH.DividerType.BOTTOM_START,
                addEndTask = addEndTask,
            )
        )
    }

    override val mode: LiveCallModeEnum
        get() = LiveCallModeEnum.MODE_TWO
    override val seatViews: List<ILinkSeat>
        get() = linkSeatViews

    /**
     * The PK end animation uses the left seat's ivMode2Result view.
     */
    override fun getPkEndAnimSmallView(): View = binding.seatLeft.viewConnected.ivMode2Result
}
