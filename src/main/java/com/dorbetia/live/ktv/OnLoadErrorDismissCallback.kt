/*
 * Button callback that only dismisses its dialog; the music load-error prompt uses it as its
 * positive action.
 */
package com.dorbetia.live.ktv

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class OnLoadErrorDismissCallback : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
