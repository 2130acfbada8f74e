/*
 * Handles the audience accepting a party invitation: it checks the seat permission, stops if the
 * anchor is cancelling the party or the coroutine is no longer active, and sends users without
 * full authentication to the authentication page. Only after every check passes does it report
 * acceptance for the room through the controller's seat view model. Each early exit except the
 * authentication redirect is tracked with a reason.
 */
package com.dorbetia.live.party

import androidx.fragment.app.FragmentActivity
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.seat.SeatActionHelper
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 接受连麦邀请
 */
internal suspend fun CoroutineScope.acceptPartyMode(
    activity : FragmentActivity,
    controller: PartyAudienceController,
    roomDetail: RoomDetail
) {
    // Permission is checked first, so a user without it is tracked as a permission failure even if
    // the party is also being cancelled.
    if (!SeatActionHelper.checkPermission(activity)) {
        Toasty.showShort(R.string.link_no_pemission)
        PartyTrackUtils.trackInvitePopUpBtnClick("accept", "fail_no_permissions")
        return
    }
    if (controller.isAnchorCancelParty || !isActive) {
        //关闭中,不接受邀请,不弹登录
        PartyTrackUtils.trackInvitePopUpBtnClick("accept", "failed_cancelled")
        return
    }
    if (controller.isAnchorCancelParty || !isActive) {
        PartyTrackUtils.trackInvitePopUpBtnClick("accept", "failed_cancelled")
        return
    }
    val roomId = roomDetail.room.id
    L.i("PartyAudienceController") { "acceptPartyMode, roomId: $roomId" }
    if (!DataJavaModule.getUserInfo().isAllAuth()) {
        RouterHolder.routeToPage("/RpAuth")
        return
    }
    controller.seatViewModel.inviteMemberResponse(
        roomId = roomId,
        isAccept = true,
    )
}
