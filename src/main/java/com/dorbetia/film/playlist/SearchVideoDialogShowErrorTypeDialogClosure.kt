/*
 * Singleton button callback for the error-type dialog: whichever action is pressed, it only
 * dismisses the dialog.
 */
package com.dorbetia.film.playlist

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

internal object SearchVideoDialogShowErrorTypeDialogClosure : Function2<DorbetiaDialog, DialogAction, Unit> {
    override fun invoke(d: DorbetiaDialog, w: DialogAction) {
        d.dismiss()
    }
}
