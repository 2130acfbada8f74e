/*
 * Sets a LivePlayDialog's call type to the callType captured at construction, as SureMatchAction
 * does after accepting.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.link.LivePlayDialog

internal class SureMatchCallTypeRefresh(
    private val callType: Int
) : Function1<LivePlayDialog, Unit> {
    override fun invoke(it: LivePlayDialog) {
        it.refreshCallType(callType)
    }

}
