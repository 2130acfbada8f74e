/*
 * Resets a LivePlayDialog's call type to 0 after a matched call is cancelled.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.link.LivePlayDialog

internal object CancelMatchedCallRefresh : Function1<LivePlayDialog, Unit> {
    override fun invoke(it: LivePlayDialog) {
        it.refreshCallType(0)
    }
}
