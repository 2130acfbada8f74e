/*
 * Dialog button callback that forwards a click to the chorus settings view model's closeChorus.
 */
package com.dorbetia.chorus.dialog

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class CloseChorusCallback(
    private val chorusDialog: ChorusSingSettingDialog
) : DorbetiaDialog.SingleButtonCallback {
    /**
     * Which dialog or button fired is ignored.
     */
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        chorusDialog.viewmodel.closeChorus()
    }
}
