/*
 * Handles an audience request to take a given seat. It runs the permission, coroutine-activity and
 * authentication checks, then sends the request through the seat view model with type 0 and the
 * caller's from tag.
 */
package com.dorbetia.live.party

import androidx.fragment.app.FragmentActivity
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.seat.SeatActionHelper
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 申请上麦
 */
internal suspend fun CoroutineScope.joinApply(
    activity : FragmentActivity,
    controller: PartyAudienceController,
    seatNo: Int,
    from: String
) {
    if (!SeatActionHelper.checkPermission(activity)) {
        Toasty.showShort(R.string.link_no_pemission)
        return
    }
    if (!isActive) {
        return
    }
    val roomId = controller.fragment.roomId
    L.i("PartyAudienceController") { "joinApply, roomId: $roomId, seatNo: $seatNo" }
    if (!DataJavaModule.getUserInfo().isAllAuth()) {
        RouterHolder.routeToPage("/RpAuth")
        return
    }
    // The flag is set before the request is sent, so it is already true while the request is in
    // flight; nothing here clears it.
    controller.joinApplying = true
    controller.seatViewModel.joinApply(
        roomId = roomId,
        seatNo = seatNo,
        type = 0,
        from = from,
    )
}
