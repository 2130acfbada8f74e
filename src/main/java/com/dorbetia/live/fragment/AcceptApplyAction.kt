/*
 * Callback taking an Int: it passes the Int to the fragment's acceptLink, then dismisses the
 * accept dialog.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.widget.dialog.call.CallAcceptDialog

class AcceptApplyAction(
    private val fragment: LiveDetailPullFragment,
    private val dialog: CallAcceptDialog,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        fragment.acceptLink(it)
        dialog.dismissAllowingStateLoss()
    }
}
