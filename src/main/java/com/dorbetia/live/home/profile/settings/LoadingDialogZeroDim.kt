/*
 * Removes the background dim behind a loading dialog; if the dialog has no window, nothing
 * happens.
 */
package com.dorbetia.live.home.profile.settings

import com.lorrelix.social.xjfad.widgets.LoadingDialog

internal object LoadingDialogZeroDim : Function1<LoadingDialog, Unit> {
    override fun invoke(dialog: LoadingDialog) {
        dialog.window?.setDimAmount(0f)
    }
}
