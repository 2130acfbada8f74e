/*
 * Handles taps from the live room's bottom tools dialog and acts on the fragment given at
 * construction. A link tap first checks RoomStatusDAO for party mode, and the user's seat then
 * decides between applying, cancelling or seat settings. Some handlers first call
 * setScreenPortraitIfNeed with an action that does the same work, and act directly only when it
 * returns false.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.R
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.dialog.LiveBottomDialog
import com.dorbetia.live.party.dialog.PartyAudienceSettingDialog
import com.dorbetia.live.utils.definition.DefinitionPositionType
import com.dorbetia.live.utils.definition.SaDefinitionUtils
import com.dorbetia.live.widget.dialog.LiveDefinitionBottomDialog
import com.dorbetia.router.RouterHolder

class BottomToolsClickListener : LiveBottomDialog.ClickListener {

    private val fragment: LiveDetailPullFragment

    constructor(fragment: LiveDetailPullFragment) : super() {
        this.fragment = fragment
    }

    override fun audienceLinkClick() {
        if (RoomStatusDAO.getInstance(fragment.roomId).liveRoomParty.isPartying) {
            val mySeat = RoomStatusDAO.getInstance(fragment.roomDetail.room.id)
                .liveRoomParty.getSeat(fragment.roomDetail.myId)
            // A null seat for myId leads to a join request with seat -1 and the source tag
            // apply_btn.
            if (mySeat == null) {
                fragment.partyModeManager.joinApply(-1, "apply_btn")
            } else {
                // status 1: applying, status 2: on a seat
                if (mySeat.status == 1 && mySeat.applying != null) {
                    // Cancelling needs both status 1 and a non-null applying; status 1 without
                    // applying matches neither branch, so the tap does nothing.
                    fragment.partyModeManager.cancelJoinApply("apply_btn")
                } else if (mySeat.status == 2) {
                    // Mic and camera are passed as on only when both member and seat allow them,
                    // e.g. member mic on but seat mic off gives false.
                    PartyAudienceSettingDialog.show(
                        fragment.childFragmentManager,
                        fragment.roomId,
                        mySeat.seatNo,
                        mySeat.isMemberOpenMic && mySeat.isSeatOpenMic,
                        mySeat.isMemberOpenCamera && mySeat.isSeatOpenCamera
                    )
                }
            }
        } else {
            // Outside party mode, audienceLink runs here only when setScreenPortraitIfNeed returns
            // false.
            if (!fragment.setScreenPortraitIfNeed(AudienceLinkClickAction(fragment))) {
                fragment.audienceLink()
            }
        }
    }

    override fun shareClick() {
        // A banned share only shows a toast. Otherwise sharing needs a non-null context, and the
        // cast throws if the fragment is not a LiveDetailFragment.
        if (fragment.roomDetail.isBanShare) {
            toast(R.string.live_ban_share_tips)
        } else {
            fragment.context?.let {
                (fragment as LiveDetailFragment).onShare(it, false, "其他")
            }
        }
    }

    override fun privateChatClick() {
        if (!fragment.setScreenPortraitIfNeed(PrivateChatClickAction(fragment))) {
            fragment.privateChatDialog(true)
        }
        // The tools dialog is dismissed whether or not chat was handed to the portrait action.
        fragment.bottomToolsDialog?.dismiss()
    }

    override fun coinTaskClick() {
        RouterHolder.route("zvod://dorbetia/CoinTaskList/?from=直播间菜单")
        fragment.bottomToolsDialog?.dismiss()
    }

    override fun definitionClick() {
        // The red point is hidden before the picker opens, and the picker also gets false and the
        // room's double-call flag.
        fragment.bottomLayout.setDefinitionRedPointVisible(false)
        LiveDefinitionBottomDialog.show(
            fragment.fragmentManager,
            DefinitionPositionType.LiveRoom,
            fragment.roomId,
            false,
            fragment.roomDetail.isDoubleCall
        )
        fragment.bottomToolsDialog?.dismiss()
        // The entrance click is recorded only after the picker is shown and the tools dialog
        // dismissed.
        SaDefinitionUtils.entranceClick(DefinitionPositionType.LiveRoom)
    }
}
