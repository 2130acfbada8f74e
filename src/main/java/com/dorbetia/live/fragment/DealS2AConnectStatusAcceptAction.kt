/*
 * Handles accepting a call from the dialog by asking the fragment's audience call view model to
 * accept for the current room.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.widget.dialog.call.CallAcceptDialog

class DealS2AConnectStatusAcceptAction(
    private val fragment: LiveDetailPullFragment
) : Function1<CallAcceptDialog, Unit> {

    override fun invoke(it: CallAcceptDialog) {
        fragment.audienceCallViewModel.audienceAcceptCall(
            fragment.roomId,
            true,
            fragment.linkPermissions
        )
        // Closes the dialog after the accept request, allowing state loss so it works even after
        // state was saved.
        it.dismissAllowingStateLoss()
    }

}
