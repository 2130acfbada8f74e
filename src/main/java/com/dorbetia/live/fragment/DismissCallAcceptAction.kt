/*
 * Private callback that dismisses a given CallAcceptDialog, allowing state loss while dismissing.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.widget.dialog.call.CallAcceptDialog

private object DismissCallAcceptAction : (CallAcceptDialog) -> Unit {
    override fun invoke(it: CallAcceptDialog) {
        it.dismissAllowingStateLoss()
    }
}
