/*
 * Dialog action callback that finishes the profile activity without checking the dialog or which
 * action was pressed.
 */
package com.dorbetia.live.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class FinishOnConfirmAction(
    private val activity: ProfileActivity
) : (DorbetiaDialog, DialogAction) -> Unit {
    override fun invoke(dialog: DorbetiaDialog, dialogAction: DialogAction) {
        activity.finish()
    }
}
