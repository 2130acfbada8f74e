/*
 * Shows nine small party seats with no main seat, built once in the constructor over the binding's
 * seat0–seat8 slots, and sets the layout's height to the current screen width. Seat data is handed
 * to the views strictly by position. Emoji playback goes to the view that holds the matching
 * account.
 */
package com.dorbetia.live.party.ui.layout

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.updateLayoutParams
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.databinding.ItemPartySmallSeatBinding
import com.dorbetia.live.databinding.LayoutParty9SeatsBinding
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.ui.seat.AbsPartySeat
import com.dorbetia.live.party.ui.seat.IPartySeat
import com.dorbetia.live.party.ui.seat.PartySmallSeatVH
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum

/**
 * 9麦位
 */
class Party9SeatsLayout : AbsPartySeatsLayout {
    private val partySeatViews = arrayListOf<AbsPartySeat>()
    private val binding = LayoutParty9SeatsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is a getter, so each read calls getScreenWidth again instead of caching a value, and it
     * can be used without an instance.
     */
    companion object {
        val layoutHeight: Int
            get() = getScreenWidth()
    }

    constructor(context: Context, roomId: Int) : super(context) {
        initPartySeats(roomId)

        // 高度与屏幕宽度一致
        binding.root.updateLayoutParams { height = layoutHeight }
    }

    /**
     * Views at indices 2, 5 and 8 get a BOTTOM divider, and every other view takes the BOTTOM_END
     * default from newSmallSeatVH.
     */
    private fun initPartySeats(roomId: Int) {
        partySeatViews.clear()
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat0))
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat1))
        partySeatViews.add(
            newSmallSeatVH(
                roomId,
                binding.seat2,
                PartySmallSeatVH.DividerType.BOTTOM
            )
        )
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat3))
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat4))
        partySeatViews.add(
            newSmallSeatVH(
                roomId,
                binding.seat5,
                PartySmallSeatVH.DividerType.BOTTOM
            )
        )
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat6))
        partySeatViews.add(newSmallSeatVH(roomId, binding.seat7))
        partySeatViews.add(
            newSmallSeatVH(
                roomId,
                binding.seat8,
                PartySmallSeatVH.DividerType.BOTTOM
            )
        )
        setCallbacks()
    }

    /**
     * layoutEnum is an overridden getter that returns a constant, so it is already valid while the
     * constructor runs.
     */
    private fun newSmallSeatVH(
        roomId: Int,
        binding: ItemPartySmallSeatBinding,
        dividerType: PartySmallSeatVH.DividerType = PartySmallSeatVH.DividerType.BOTTOM_END
    ): PartySmallSeatVH {
        return PartySmallSeatVH(
            roomId,
            binding,
            layoutEnum,
            dividerType,
            addEndTask = addEndTask
        )
    }

    /**
     * There is no reordering here: data item i goes to view i. For example, five seats update
     * views 0–4, and views 5–8 keep their previous state. Items past the ninth are ignored.
     */
    override fun onUpdateSeats(partySeats: List<LiveRoomPartySeat>) {
        val iterator = partySeatViews.iterator()
        val iterator2 = partySeats.iterator()
        while (iterator.hasNext() && iterator2.hasNext()) {
            iterator.next().update(iterator2.next())
        }
    }

    override val layoutEnum: LiveRoomPartyLayoutEnum
        get() = LiveRoomPartyLayoutEnum.LAYOUT_2

    override val partySeats: List<IPartySeat>
        get() = partySeatViews

    /**
     * Matches on the account currently bound to each view; a view with no seat data never matches.
     */
    override fun onSeatEmojiPlay(accountId: String, emoji: String) {
        partySeatViews.firstOrNull { it.partySeat?.accountId == accountId }?.playSeatEmoji(emoji)
    }
}
