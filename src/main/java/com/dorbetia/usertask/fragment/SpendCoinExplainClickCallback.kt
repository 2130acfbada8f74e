/*
 * Implements the dialog's single-button callback with an onClick that ignores both the dialog and
 * the pressed action.
 */
package com.dorbetia.usertask.fragment

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

//解释
private class SpendCoinExplainClickCallback : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
    }
}
