/*
 * DorbetiaDialog single-button callback whose onClick takes no action for any dialog or
 * DialogAction, adding nothing to the dialog's own behavior.
 */
package com.dorbetia.live.room.redpaper.dialog

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class RedPacketDialogShowConditionUndoneCallback : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        // 无需做什么
    }
}
