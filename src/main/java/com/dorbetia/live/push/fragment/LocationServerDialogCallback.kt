/*
 * Single-button dialog callback whose onClick takes no action, whatever the dialog or button.
 */
package com.dorbetia.live.push.fragment

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

internal class LocationServerDialogCallback : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {

    }
}
