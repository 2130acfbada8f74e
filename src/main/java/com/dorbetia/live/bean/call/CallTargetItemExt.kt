package com.dorbetia.live.bean.call

import com.dorbetia.live.push.R
import com.dorbetia.sawa.base.extension.getStringGlobal

/**
 * Text of the call button for [item]: "calling" while the streamer is in a call, "offline" when
 * the streamer is not live, "uncallable" for the other codes that block a call (see
 * [CallTargetItem.isS2sCallable]), and "call" otherwise.
 */
fun getReasonDes(item: CallTargetItem): String {
    return when (item.reason) {
        CallTargetItem.LIVE_CALLING -> getStringGlobal(R.string.live_push_callable_btn_calling)
        CallTargetItem.LIVE_STREAMER_OFFLINE -> getStringGlobal(R.string.live_push_callable_btn_offline)
        else -> if (item.isS2sCallable()) {
            getStringGlobal(R.string.live_push_callable_btn_call)
        } else {
            getStringGlobal(R.string.live_push_callable_btn_uncallable)
        }
    }
}
