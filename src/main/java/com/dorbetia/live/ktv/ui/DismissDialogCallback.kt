/*
 * A button callback that only dismisses the dialog it was clicked in, whichever action was
 * pressed.
 */
package com.dorbetia.live.ktv.ui

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

private class DismissDialogCallback : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
