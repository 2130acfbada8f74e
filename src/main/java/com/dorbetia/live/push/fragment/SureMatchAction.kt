/*
 * Runs after a delayed match confirmation. It accepts the call only on the callee side and only
 * while matching is still active, then updates the dialog's call type.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.bean.socket.CallApply

internal class SureMatchAction(
    private val fragment: LivePushFragment,
    private val callApply: CallApply,
    private val callType: Int
) : Function0<Unit> {
    override fun invoke() {
        if (!fragment.isMatchCaller && fragment.matchCallStatus != fragment.STATUS_NONE) {
            fragment.callViewModel.acceptCall(callApply.callId, false, ".flv")
            fragment.livePlayDialogOperation(SureMatchCallTypeRefresh(callType))
        }
    }
}
