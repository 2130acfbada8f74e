/*
 * Handles a user's acceptance of a seat invite. It first checks permission, then stops if the
 * anchor cancelled the party or the calling scope is no longer active. If both pass, it either
 * routes an unauthenticated user to the auth page or sends an accept response for the room. Each
 * early exit records a tracking event with its failure reason.
 */
package com.dorbetia.live.fragment.room

import androidx.fragment.app.FragmentActivity
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.seat.SeatActionHelper
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun acceptInviteAction(
    scope: CoroutineScope,
    activity: FragmentActivity,
    controller: ChatRoomController,
    roomDetail: RoomDetail
) {
    if (!SeatActionHelper.checkPermission(activity)) {
        // 没有权限，不允许上麦
        Toasty.showShort(R.string.link_no_pemission)
        PartyTrackUtils.trackInvitePopUpBtnClick(
            "accept",
            "fail_no_permissions"
        )
        return
    }

    // Checked after the permission check, so a cancelled party with missing permission is tracked
    // as fail_no_permissions rather than failed_cancelled.
    if (controller.isAnchorCancelParty || !scope.isActive) {
        PartyTrackUtils.trackInvitePopUpBtnClick(
            "accept",
            "failed_cancelled"
        )
        return
    }

    val roomId = roomDetail.room.id
    // 接受邀请
    if (!DataJavaModule.getUserInfo().isAllAuth()) {
        // 没有实名认证，进入实名认证，不上麦
        RouterHolder.routeToPage("/RpAuth")
    } else {
        // 发送接受邀请
        controller.seatViewModel.inviteMemberResponse(roomId, true)
    }
}
