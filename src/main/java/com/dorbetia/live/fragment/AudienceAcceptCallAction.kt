/*
 * Accepts an audience call for the received Int through the fragment's call view model, passing
 * true and its link permissions, then dismisses the dialog.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.widget.dialog.call.CallAcceptDialog

class AudienceAcceptCallAction(
    private val fragment: LiveDetailPullFragment,
    private val dialog: CallAcceptDialog,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        fragment.audienceCallViewModel.audienceAcceptCall(
            it,
            true,
            fragment.linkPermissions
        )
        dialog.dismissAllowingStateLoss()
    }
}
