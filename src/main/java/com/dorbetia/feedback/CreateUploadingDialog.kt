/*
 * Singleton function object that builds a new loading dialog on each call.
 */
package com.dorbetia.feedback

import com.dorbetia.live.base.zpbaseui.dialog.CommonLoadingDialog

internal object CreateUploadingDialog : () -> CommonLoadingDialog {
    override fun invoke() = CommonLoadingDialog()
}
