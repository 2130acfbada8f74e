/*
 * Button-click handler that dismisses the safe-mode exit dialog and ignores its Int argument.
 */
package com.lorrelix.social.live

import com.lorrelix.social.xjfad.widgets.ConfirmDialog

object SafeModeExitDialogDismiss : (ConfirmDialog, Int) -> Unit {
    override fun invoke(d: ConfirmDialog, w: Int) {
        d.dismiss()
    }
}
