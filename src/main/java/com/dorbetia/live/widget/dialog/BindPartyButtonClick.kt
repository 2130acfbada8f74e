/*
 * Handles the card's party button by reading the room's party state from RoomStatusDAO. Outside a
 * party it only hides layoutParty; inside one, the target user's seat picks a single seatViewModel
 * call.
 */
package com.dorbetia.live.widget.dialog

import android.view.View

import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.party.propertymap.getSeat

/*
 * 轮麦按钮点击
 */
@JvmSynthetic
internal fun UserCardDialog.bindPartyButtonClick(it: View) {
    // The early return keeps every seat call below from running when no party is active.
    if (!RoomStatusDAO.getInstance(roomDetail.room.id).liveRoomParty.isPartying()) {
        //没有开启轮麦
        binding.layoutParty.visibility = View.GONE
        return
    }
    //获取到的是对方的点位信息
    val seat = RoomStatusDAO.getInstance(roomDetail.room.id).liveRoomParty.seats.getSeat(id, inviting = true, applying = true)
    if (seat == null) {
        //没有点位，邀请上点位
        seatViewModel.inviteMember(roomDetail.room.id, 0, id, true, "user_card")
    } else if (seat.status == 2) {
        //在点位上
        showDisconnectSeatDialog(seat)
    } else if (seat.status == 1 && seat.inviting != null) {
        //正在邀请
        seatViewModel.cancelInviteMember(roomDetail.room.id, id, true, "user_card")
    } else if (seat.status == 1 && seat.applying != null) {
        // Status 1 with an applying entry answers that user's join request with true; status 1
        // with neither field set does nothing.
        seatViewModel.joinApplyResponse(roomDetail.room.id, id, true, "user_card")
    }
}
