/*
 * Singleton function object that calls dismissAllowingStateLoss on whichever LiveCenterDialog it
 * is given.
 */
package com.dorbetia.live.home.profile

import com.dorbetia.live.base.design.dialog.LiveCenterDialog

internal object LikeTipDialogDismissAction : (LiveCenterDialog) -> Unit {
    override fun invoke(dialog: LiveCenterDialog) {
        dialog.dismissAllowingStateLoss()
    }
}
