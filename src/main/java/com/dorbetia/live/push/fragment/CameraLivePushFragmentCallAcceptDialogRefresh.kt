/*
 * Sets a LivePlayDialog to the fragment's streamerCalledType, read when invoke runs rather than
 * when this object is built.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.link.LivePlayDialog

internal class CameraLivePushFragmentCallAcceptDialogRefresh(private val fragment: CameraLivePushFragment) :
    (LivePlayDialog) -> Unit {
    override fun invoke(dialog: LivePlayDialog) {
        dialog.refreshCallType(fragment.streamerCalledType)
    }
}
