/*
 * Two-argument dialog listener that ignores both the dialog and the action and finishes the held
 * activity.
 */
package com.dorbetia.live.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class FinishActivityOnDialogAction(
    private val activity: LiveAccountInfoActivity
) : (DorbetiaDialog, DialogAction) -> Unit {
    override fun invoke(dialog: DorbetiaDialog, action: DialogAction) {
        activity.finish()
    }

}
