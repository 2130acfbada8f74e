/*
 * Callback that refreshes a LivePlayDialog with the fragment's current streamerCalledType each
 * time it is invoked.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.link.LivePlayDialog

private class CallAcceptDialogRefresh(private val fragment: LivePushFragment) :
    (LivePlayDialog) -> Unit {
    override fun invoke(dialog: LivePlayDialog) {
        dialog.refreshCallType(fragment.streamerCalledType)
    }
}
