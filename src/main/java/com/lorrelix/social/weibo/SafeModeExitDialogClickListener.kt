/*
 * Click handler for the safe-mode exit dialog that only closes it, whichever button was pressed.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.xjfad.widgets.ConfirmDialog

object SafeModeExitDialogClickListener : Function2<ConfirmDialog, Int, Unit> {

    override fun invoke(d: ConfirmDialog, i: Int) {
        d.dismiss()
    }
}
