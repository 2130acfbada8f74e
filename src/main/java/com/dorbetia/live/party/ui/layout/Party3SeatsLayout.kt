/*
 * Three-seat party layout with one main seat view and two small seat views, bound to an inflated
 * layout whose height scales with screen width. Construction builds the seat views in the fixed
 * order main, seat1, seat2. It then pushes any stored callbacks to them. Updates pair these views
 * with incoming seat data by position.
 */
package com.dorbetia.live.party.ui.layout

import android.content.Context
import android.view.LayoutInflater
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.databinding.ItemPartySmallSeatBinding
import com.dorbetia.live.databinding.LayoutParty3SeatsBinding
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.ui.seat.AbsPartySeat
import com.dorbetia.live.party.ui.seat.IPartySeat
import com.dorbetia.live.party.ui.seat.PartyMainSeatVH
import com.dorbetia.live.party.ui.seat.PartySmallSeatVH
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum

/**
 * Party 3 个座位：1个主位、2个小坐席
 */
class Party3SeatsLayout(
    context: Context,
    roomId: Int,
) : AbsPartySeatsLayout(context) {

    /**
     * Property initializers run in declaration order, so binding and partySeatViews exist before
     * the init block uses them; passing true attaches the inflated root to this FrameLayout.
     */
    private val binding = LayoutParty3SeatsBinding.inflate(LayoutInflater.from(context), this, true)

    private val partySeatViews = arrayListOf<AbsPartySeat>()

    init {
        initPartySeatViewList(roomId)
        binding.root.apply {
            layoutParams = layoutParams.apply { height = getLayoutHeight() }
        }
    }

    companion object {
        fun getLayoutHeight(): Int {
            // Keeps a 360:250 width-to-height ratio: a 1080 px wide screen gives 1080 * 250 / 360
            // = 750 px, and toInt truncates any fraction.
            return (getScreenWidth() * 250 / 360f).toInt()
        }
    }

    override val partySeats: List<IPartySeat>
        get() = partySeatViews

    private fun initPartySeatViewList(roomId: Int) {
        partySeatViews.clear()
        partySeatViews.add(
            PartyMainSeatVH(
                roomId = roomId,
                binding = binding.seat0,
                layoutEnum = layoutEnum,
                addEndTask = addEndTask
            )
        )
        // List position must match the position of the seat data passed to onUpdateSeats.
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat1))
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat2))

        setCallbacks()
    }

    private fun newSmallSeatVH(roomId: Int, binding: ItemPartySmallSeatBinding) =
        PartySmallSeatVH(
            roomId = roomId,
            binding = binding,
            layoutEnum = layoutEnum,
            addEndTask = addEndTask
        )

    override fun onUpdateSeats(partySeats: List<LiveRoomPartySeat>) {
        // zip stops at the shorter list: with only two seat entries, the third view is not
        // updated, and any entries beyond three are ignored.
        partySeatViews.zip(partySeats) { seatView: AbsPartySeat, it: LiveRoomPartySeat ->
            seatView.update(it)
        }
    }

    /**
     * A getter with no backing field, so it already returns LAYOUT_3 when the seat views read it
     * during construction.
     */
    override val layoutEnum: LiveRoomPartyLayoutEnum
        get() = LiveRoomPartyLayoutEnum.LAYOUT_3

    override fun onSeatEmojiPlay(accountId: String, emoji: String) {
        // Only the first view whose current seat matches accountId plays the emoji; if none
        // matches, nothing happens.
        partySeatViews.firstOrNull { it.partySeat?.accountId == accountId }?.playSeatEmoji(emoji)
    }
}
