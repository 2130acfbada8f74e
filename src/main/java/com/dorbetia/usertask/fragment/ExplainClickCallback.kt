/*
 * Implements the dialog's single-button callback with an empty onClick, so the press runs no code.
 */
package com.dorbetia.usertask.fragment

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class ExplainClickCallback : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {

    }
}
