/*
 * Single-button callback for the dialog whose onClick does nothing, so pressing the button runs no
 * action.
 */
package com.dorbetia.live.widget.dialog.redpaper

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class RedPaperDialogConditionUndoneCallback : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {

    }
}
