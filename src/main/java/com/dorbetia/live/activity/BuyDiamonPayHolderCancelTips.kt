/*
 * Dialog button callback that closes the dialog it is invoked from, ignoring which action was
 * pressed.
 */
package com.dorbetia.live.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

internal object BuyDiamonPayHolderCancelTips : Function2<DorbetiaDialog, DialogAction, Unit> {
    override fun invoke(dialog: DorbetiaDialog, action: DialogAction) {
        dialog.dismiss()
    }
}
