/*
 * Resets a LivePlayDialog's call type to 0 whenever it is applied, whatever its previous value.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.link.LivePlayDialog

internal object CameraLivePushFragmentMatchCallListenerCancelMatchedCallClosure1x1 : (LivePlayDialog) -> Unit {
    override fun invoke(dialog: LivePlayDialog) {
        dialog.refreshCallType(0)
    }
}
