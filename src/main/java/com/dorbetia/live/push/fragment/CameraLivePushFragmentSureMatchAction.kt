/*
 * Confirms a matched call: accepts callApply's call through callViewModel, then refreshes the
 * live-play dialog to callType.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.bean.socket.CallApply

internal class CameraLivePushFragmentSureMatchAction(
    private val fragment: CameraLivePushFragment,
    private val callApply: CallApply,
    private val callType: Int
) : () -> Unit {
    override fun invoke() {
        // Both checks read the fragment when invoke runs; if this side is the match caller or
        // matchCallStatus is 0, nothing happens.
        if (!fragment.isMatchCaller && fragment.matchCallStatus != 0) {
            fragment.callViewModel.acceptCall(callApply.callId, false, ".flv")
            fragment.livePlayDialogOperation(SureMatchCallTypeAction(callType))
        }
    }
}
