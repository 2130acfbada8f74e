/*
 * Suspends while genApi's receive-gift setter gets isOpen and roomId as given, then maps its reply
 * into ZpResult<ZpEmpty>.
 */
package com.dorbetia.live.push.chatroom

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

suspend fun ChatRoomSettingViewModel.setRoomAllowReceiveGiftResult(
    isOpen: Boolean,
    roomId: Int
): ZpResult<ZpEmpty> {
    return genApi.voiceSetRoomAllowReceiveGift(isOpen, roomId).toZpResult()
}
