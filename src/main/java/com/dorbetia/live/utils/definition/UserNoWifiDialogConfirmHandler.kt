/*
 * Confirm-button handler for the user's no-Wi-Fi dialog: it tries the definition change, stores
 * the new level only if the change succeeded, then dismisses the dialog and reports true.
 */
package com.dorbetia.live.utils.definition

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.FloatDorbetiaDialog
import com.dorbetia.live.push.base.DefinitionLevel

internal class UserNoWifiDialogConfirmHandler(private val level: DefinitionLevel, private val track: (Boolean) -> Unit) : Function2<FloatDorbetiaDialog, DialogAction, Unit> {
    override fun invoke(dialog: FloatDorbetiaDialog, action: DialogAction) {
        val success = UserDefinitionUtil.changeTo(level)
        // A failed change leaves the stored level alone, yet the tracker below still receives
        // true.
        if (success) {
            DefinitionUtils.setLevel(
                level,
                "showNoWifiDialog"
            )
        }
        dialog.dismiss()
        track(true)
    }
}
