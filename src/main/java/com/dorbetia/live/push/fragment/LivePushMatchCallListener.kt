/*
 * Routes MatchingCallView match events to the fragment's StreamerCallViewModel and state.
 * Cancelling an unmatched search only stops matching; cancelling a matched call cancels it on the
 * caller side or goes through acceptCall on the callee side, then zeroes streamerCalledType and
 * the dialog's call type. Both cancel paths end with matchCallStatus at STATUS_NONE.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.bean.socket.CallApply
import com.dorbetia.live.push.widget.MatchingCallView

class LivePushMatchCallListener internal constructor(
    private val fragment: LivePushFragment
) : MatchingCallView.MatchCallListener {
    override fun cancelMatchingCall() {
        fragment.callViewModel.cancelMatchCall()
        fragment.matchCallStatus = fragment.STATUS_NONE
    }

    override fun cancelMatchedCall(callApply: CallApply) {
        if (fragment.isMatchCaller) {
            fragment.callViewModel.cancelCall(false)
        } else {
            fragment.callViewModel.acceptCall(callApply.callId, true, ".flv")
        }
        fragment.streamerCalledType = 0
        fragment.livePlayDialogOperation(CancelMatchedCallRefresh)
        fragment.matchCallStatus = fragment.STATUS_NONE
    }

    override fun showCallAcceptDialog(callApply: CallApply, callType: Int) {
        fragment.showCallAcceptDialogReal(callApply, callType)
    }

    override fun beMatchTimeout(callApply: CallApply, callType: Int) {
        fragment.showCallAcceptDialogReal(callApply, callType)
    }

    override fun sureMatch(callApply: CallApply, callType: Int) {
        // If a cancel resets matchCallStatus to STATUS_NONE within the 200 ms delay,
        // SureMatchAction skips accepting.
        fragment.postDelayed(SureMatchAction(fragment, callApply, callType), 200L)
    }

}
