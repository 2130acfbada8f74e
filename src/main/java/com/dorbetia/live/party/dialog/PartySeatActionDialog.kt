/*
 * Builds the bottom menu that an anchor, a manager or another viewer sees for one party seat, and
 * sends each choice to the fragment-scoped PartyModeViewModel. The Builder reads the room's party
 * status once, when it is constructed, and picks the mic and camera labels from that seat's flags.
 * It shows them through LiveBottomMenuDialog with a click listener chosen by role. The listeners
 * dispatch on the clicked item's text, so the labels built in init also act as the commands.
 * Disconnect goes through a confirmation dialog in the companion, which calls setSeatDisconnect
 * only from the positive button.
 */
package com.dorbetia.live.party.dialog

import android.content.Context
import android.graphics.Color

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.design.dialog.LiveBottomMenuDialog
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.party.viewmodel.PartyModeViewModel
import com.dorbetia.live.widget.dialog.UserCardDialog

class PartySeatActionDialog {

    /**
     * Every menu item and the role come from these constructor values. The default context uses
     * !!, so building the Builder from a fragment that has no context throws a
     * NullPointerException.
     */
    class Builder(
        val fragment: Fragment,
        val context: Context = fragment.context!!,
        val roomId: Int,
        val seatNo: Int,
        val account: AccountItem,
        val isAnchor: Boolean,
        val isManager: Boolean,
        val isAudienceLink: () -> Boolean
    ) {
        /**
         * This is read once, at construction. If the party status changes later, the labels of a
         * menu that is already built do not change, and a null value leaves only the profile and
         * disconnect items.
         */
        val partyStatus: LiveRoomParty? = RoomStatusDAO.getInstance(roomId).liveRoomPartyLiveData.value
        /**
         * Using the fragment as the ViewModelProvider owner gives this menu the same
         * PartyModeViewModel instance as the rest of that fragment.
         */
        val partyViewModel = ViewModelProvider(fragment)[PartyModeViewModel::class.java]
        val items: List<LiveBottomMenuDialog.Item>
        init {
            val normalColor = Color.parseColor("#333333")
            val warnColor = Color.parseColor("#FE3122")
            // View profile is always the first item.
            val list = mutableListOf(LiveBottomMenuDialog.Item(getString(R.string.live2_view_profile), color = normalColor))
            // Anchors and managers see the combined state: an item reads "close" only when both
            // the seat flag and the member flag are on. For example, a seat with mic allowed but a
            // member mic that is off shows "open audio".
            if (isAnchor || isManager) {
                partyStatus?.let {
                    // seatNo is used directly as the index into partyStatus.seats, with no range
                    // check.
                    val seat = partyStatus.seats[seatNo]
                    list.add(
                            LiveBottomMenuDialog.Item(
                                    getString(
                                            if (seat.isSeatOpenMic && seat.isMemberOpenMic) R.string.live2_party_close_audio
                                            else R.string.live2_party_open_audio
                                    ),
                                    color = normalColor
                            )
                    )
                    list.add(
                            LiveBottomMenuDialog.Item(
                                    getString(
                                            if (seat.isSeatOpenCamera && seat.isMemberOpenCamera) R.string.live2_party_close_camera
                                            else R.string.live2_party_open_camera
                                    ),
                                    color = normalColor
                            )
                    )
                }
            } else {
                // Other viewers see labels based only on the member's own mic and camera flags,
                // and the seat-level flags are ignored.
                partyStatus?.let {
                    val seat = partyStatus.seats[seatNo]
                    list.add(
                            LiveBottomMenuDialog.Item(
                                    getString(
                                            if (seat.isMemberOpenMic) R.string.live2_party_close_audio
                                            else R.string.live2_party_open_audio
                                    ), color = normalColor
                            )
                    )
                    list.add(
                            LiveBottomMenuDialog.Item(
                                    getString(
                                            if (seat.isMemberOpenCamera) R.string.live2_party_close_camera
                                            else R.string.live2_party_open_camera
                                    ), color = normalColor
                            )
                    )
                }
            }
            // Disconnect is always the last item and the only one with the warning color.
            list.add(LiveBottomMenuDialog.Item(getString(R.string.live2_user_card_party_disconnect), color = warnColor))
            items = list
        }

        /**
         * Anchor is checked before manager, so a user who is both gets the broadcaster listener.
         * Users who are neither get a listener that ignores every click, even though the same
         * items are shown.
         */
        fun show(fm: FragmentManager): LiveBottomMenuDialog {
            return LiveBottomMenuDialog.show(
                fm,
                    getString2(R.string.live2_party_seat_cation, "{nickname}" to account.nickname),
                    true,
                    items,
                    if(isAnchor) StreamerOnClickListener()
                else if (isManager) ManagerOnClickListener()
                else EmptyOnClickListener()
                )
        }

        // role: 1 为管理员断开，2 为主播断开
        private fun showDisconnectDialog(fm: FragmentManager,account: AccountItem,role:Int) {
            // fm is not passed on. The confirmation goes through the companion, which shows it
            // with the Builder's context.
            PartySeatActionDialog.showDisconnectDialog(
                    context, roomId, seatNo, partyViewModel, account,role
            )
        }

        /**
         * Handles clicks for viewers who are neither anchor nor manager by doing nothing, whatever
         * item is tapped.
         */
        private class EmptyOnClickListener : LiveBottomMenuDialog.OnItemClickListener {
            override fun onItemClick(
                    dialog: LiveBottomMenuDialog,
                    index: Int,
                    item: LiveBottomMenuDialog.Item
            ) {
            }
        }

        /**
         * Handles clicks for the anchor and sends "broadcaster" as the source string on every seat
         * config call.
         */
        inner class StreamerOnClickListener: LiveBottomMenuDialog.OnItemClickListener{
            override fun onItemClick(
                    dialog: LiveBottomMenuDialog,
                    index: Int,
                    item: LiveBottomMenuDialog.Item
            ){
                // Matching is done on the displayed text and not on index, so each branch depends
                // on getString returning the same label that init put in the list.
                when (item.text) {
                    getString(R.string.live2_view_profile) -> {
                        // isAudienceLink is evaluated at click time, and its result, not the
                        // Builder's isAnchor, is what goes to the card's isAnchor.
                        UserCardDialog(
                                context,
                                account.accountId,
                                roomId,
                                trackId = "聚会模式-座位",
                                isAnchor = isAudienceLink()
                        ).show()
                    }
                    // The label shown was chosen from the current state, so a tap sends the
                    // opposite state. "Open" sends true and "close" sends false.
                    getString(R.string.live2_party_open_audio) -> {
                        partyViewModel.setSeatConfigAllowMic(
                                roomId, seatNo, true,
                                "broadcaster"
                        )
                    }
                    getString(R.string.live2_party_close_audio) -> {
                        partyViewModel.setSeatConfigAllowMic(
                                roomId, seatNo, false,
                                "broadcaster"
                        )
                    }
                    getString(R.string.live2_party_open_camera) -> {
                        // The camera calls also pass the seat's account, but the mic calls do not.
                        partyViewModel.setSeatConfigAllowCamera(
                                roomId, seatNo, true, account,
                                "broadcaster"
                        )
                    }
                    getString(R.string.live2_party_close_camera) -> {
                        partyViewModel.setSeatConfigAllowCamera(
                                roomId, seatNo, false, account,
                                "broadcaster"
                        )
                    }
                    getString(R.string.live2_user_card_party_disconnect) -> {
                        // Role 2 selects the streamer wording in the confirmation. The !! throws
                        // if the menu dialog no longer has a fragment manager when it is tapped.
                        showDisconnectDialog(dialog.fragmentManager!!, account,2)
                    }
                }
            }
        }

        /**
         * Handles clicks for a manager. The branches match the anchor's, but each config call
         * sends "admin" as its source.
         */
        inner class ManagerOnClickListener: LiveBottomMenuDialog.OnItemClickListener{
            override fun onItemClick(
                    dialog: LiveBottomMenuDialog,
                    index: Int,
                    item: LiveBottomMenuDialog.Item
            ){
                when (item.text) {
                    getString(R.string.live2_view_profile) -> {
                        UserCardDialog(
                                context,
                                account.accountId,
                                roomId,
                                trackId = "聚会模式-座位",
                                isAnchor = isAudienceLink()
                        ).show()
                    }
                    getString(R.string.live2_party_open_audio) -> {
                        partyViewModel.setSeatConfigAllowMic(
                                roomId, seatNo, true,
                                "admin"
                        )
                    }
                    getString(R.string.live2_party_close_audio) -> {
                        partyViewModel.setSeatConfigAllowMic(
                                roomId, seatNo, false,
                                "admin"
                        )
                    }
                    getString(R.string.live2_party_open_camera) -> {
                        partyViewModel.setSeatConfigAllowCamera(
                                roomId, seatNo, true, account,
                                "admin"
                        )
                    }
                    getString(R.string.live2_party_close_camera) -> {
                        partyViewModel.setSeatConfigAllowCamera(
                                roomId, seatNo, false, account,
                                "admin"
                        )
                    }
                    getString(R.string.live2_user_card_party_disconnect) -> {
                        // Role 1 selects the manager wording in the confirmation text.
                        showDisconnectDialog(dialog.fragmentManager!!, account,1)
                    }
                }
            }

        }
    }
    companion object {
        /**
         * Shows the confirm-or-cancel dialog used before taking a member off a seat. Only role 1
         * selects the manager content string, and any other value falls back to the streamer
         * content. A null account becomes an empty nickname, both in the text and in the
         * disconnect request.
         */
        fun showDisconnectDialog(
            context: Context, roomId: Int, seatNo: Int,
            partyViewModel: PartyModeViewModel,
            account: AccountItem?, role:Int
        ){
            DorbetiaDialog.show(
                    context = context,
                    title = getString(R.string.live2_party_streamer_disconnet_seat_title),
                    content = if (role == 1) getString2(
                            R.string.live2_party_manager_disconnet_seat_content,
                            "{nickname}" to (account?.nickname ?: "")
                    ) else getString2(
                            R.string.live2_party_streamer_disconnet_seat_content,
                            "{nickname}" to (account?.nickname ?: "")
                    ),
                    positiveButton = getString(R.string.live_confirm),
                    neutralButton = getString(R.string.live_cancel),
                    positiveCallback = { _, _ ->
                        partyViewModel.setSeatDisconnect(roomId, seatNo, account?.nickname ?: "")
                    }
            )
        }
    }
}
