/*
 * Supplies a single-button dialog callback whose onClick body is empty, so clicking that button
 * runs no code here.
 */
package com.dorbetia.live.room.redpaper.dialog

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class RedPaperDialogConditionUndoneNegativeCallback internal constructor() : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
    }
}
