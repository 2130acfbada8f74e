/*
 * Single-button dialog callback that only dismisses the clicked dialog, whatever action is
 * reported.
 */
package com.dorbetia.live.socket

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class RoomSocketListenerOnMessage59Callback : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
