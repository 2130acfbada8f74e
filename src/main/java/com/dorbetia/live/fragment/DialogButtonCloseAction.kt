/*
 * Dialog button callback that ignores which dialog and button fired it and asks the fragment's
 * listener to close, doing nothing when no listener is set.
 */
package com.dorbetia.live.fragment

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class DialogButtonCloseAction(
    private val fragment: LiveDetailPullFragment
) : Function2<DorbetiaDialog, DialogAction, Unit> {

    override fun invoke(dialog: DorbetiaDialog, action: DialogAction) { close() }

    private fun close() {
        fragment.listener?.onClose()
    }

}
