/*
 * Shows seven party seats, with one main seat view at index 0 and six small seat views after it,
 * all built once in the constructor over the binding's seat0–seat6 slots. Incoming seat data is
 * reordered so the main seat reaches the main view, then handed to the views by position. Emoji
 * playback and main-seat height changes are routed to the matching view.
 */
package com.dorbetia.live.party.ui.layout

import android.content.Context
import android.view.LayoutInflater
import com.dorbetia.live.databinding.ItemPartySmallSeatBinding
import com.dorbetia.live.databinding.LayoutParty7SeatsBinding
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.ui.seat.AbsPartySeat
import com.dorbetia.live.party.ui.seat.IPartySeat
import com.dorbetia.live.party.ui.seat.PartyMainSeatVH
import com.dorbetia.live.party.ui.seat.PartySmallSeatVH
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum

/**
 * 7麦位
 */
class Party7SeatsLayout : AbsPartySeatsLayout {
    private val partySeatViews = arrayListOf<AbsPartySeat>()
    private val binding = LayoutParty7SeatsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Property initializers run before this body, so binding and partySeatViews already exist when
     * initPartySeats reads them.
     */
    constructor(context: Context, roomId: Int) : super(context) {
        initPartySeats(roomId)
    }

    /**
     * The order of views here fixes which data index each slot receives in onUpdateSeats, and
     * clearing first keeps the list at exactly seven entries.
     */
    private fun initPartySeats(roomId: Int) {
        partySeatViews.clear()
        partySeatViews.add(PartyMainSeatVH(roomId, binding.seat0, layoutEnum, addEndTask = addEndTask))
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat1))
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat2))
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat3))
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat4))
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat5))
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat6))
        setCallbacks()
    }

    private fun newSmallSeatVH(roomId: Int, binding: ItemPartySmallSeatBinding):
            PartySmallSeatVH {
        return PartySmallSeatVH(
            roomId,
            binding,
            layoutEnum,
            addEndTask = addEndTask
        )
    }

    /**
     * 主麦设置麦位高度
     */
    fun updateMicLayoutHeight(layoutHeight: Int) {
        partySeatViews.forEach {
            if (it is PartyMainSeatVH) {
                it.updateMicLayoutHeight(layoutHeight)
            }
        }
    }

    /**
     * Moves the first seat flagged as main to the front and keeps the others in order, so [A,
     * B(main), C] becomes [B, A, C] and B reaches the main view. Pairing stops at the shorter
     * list: views beyond the data keep their last state, and extra data is ignored.
     */
    override fun onUpdateSeats(partySeats: List<LiveRoomPartySeat>) {
        val list = partySeats.toMutableList()
        list.firstOrNull { it.isMainSeat }?.let {
            list.remove(it)
            list.add(0, it)
        }
        val iterator = partySeatViews.iterator()
        val iterator2 = list.iterator()
        while (iterator.hasNext() && iterator2.hasNext()) {
            iterator.next().update(iterator2.next())
        }
    }

    override val layoutEnum: LiveRoomPartyLayoutEnum
        get() = LiveRoomPartyLayoutEnum.LAYOUT_1

    override val partySeats: List<IPartySeat>
        get() = partySeatViews

    /**
     * Targets the first view whose current seat has this account; if no view matches, nothing
     * plays.
     */
    override fun onSeatEmojiPlay(accountId: String, emoji: String) {
        partySeatViews.firstOrNull { it.partySeat?.accountId == accountId }?.playSeatEmoji(emoji)
    }
}
