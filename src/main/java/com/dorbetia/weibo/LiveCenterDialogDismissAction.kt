/*
 * Stateless singleton action that dismisses a LiveCenterDialog, allowing state loss.
 */
package com.dorbetia.weibo

import com.dorbetia.live.base.design.dialog.LiveCenterDialog

object LiveCenterDialogDismissAction : (LiveCenterDialog) -> Unit {
    override fun invoke(it: LiveCenterDialog) {
        it.dismissAllowingStateLoss()
    }
}
