/*
 * Cancel-button handler for the user's no-Wi-Fi dialog: it dismisses the dialog and reports false,
 * so the attempt counts as declined.
 */
package com.dorbetia.live.utils.definition

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.FloatDorbetiaDialog

internal class UserNoWifiDialogCancelHandler(private val track: (Boolean) -> Unit) : Function2<FloatDorbetiaDialog, DialogAction, Unit> {
    override fun invoke(dialog: FloatDorbetiaDialog, action: DialogAction) {
        dialog.dismiss()
        track(false)
    }
}
