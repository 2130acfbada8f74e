/*
 * Passes isOpen and roomId unchanged to genApi's seat-need-confirm call and turns the reply into
 * ZpResult<ZpEmpty> once it returns.
 */
package com.dorbetia.live.push.chatroom

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

suspend fun ChatRoomSettingViewModel.setRoomSeatNeedConfirmResult(
    isOpen: Boolean,
    roomId: Int
): ZpResult<ZpEmpty> {
    return genApi.voiceSetRoomSeatNeedConfirm(isOpen, roomId).toZpResult()
}
