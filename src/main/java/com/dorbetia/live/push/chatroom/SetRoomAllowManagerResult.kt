/*
 * Forwards isOpen and roomId unchanged to genApi's allow-manager call and converts its reply to
 * ZpResult<ZpEmpty>.
 */
package com.dorbetia.live.push.chatroom

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

suspend fun ChatRoomSettingViewModel.setRoomAllowManagerResult(isOpen: Boolean, roomId: Int): ZpResult<ZpEmpty> {
    return genApi.voiceSetRoomAllowManager(isOpen, roomId).toZpResult()
}
