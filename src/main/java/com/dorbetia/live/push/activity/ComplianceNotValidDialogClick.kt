/*
 * Adapts a no-argument callback to the dialog button signature; it runs the callback and ignores
 * the dialog and action it receives.
 */
package com.dorbetia.live.push.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

internal class ComplianceNotValidDialogClick(
    private val onClick: () -> Unit
) : (DorbetiaDialog, DialogAction) -> Unit {
    override fun invoke(dialog: DorbetiaDialog, action: DialogAction) {
        onClick()
    }
}
