package com.dorbetia.live.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

/**
 * Button callback that dismisses its dialog, whichever action triggered it, with no further
 * handling.
 */
internal object BuyDiamonPayHolderSuccessDialog : Function2<DorbetiaDialog, DialogAction, Unit> {
    override fun invoke(dialog: DorbetiaDialog, action: DialogAction) {
        dialog.dismiss()
    }
}
