/*
 * Factory object that makes a new LiveLoadingDialog on every call.
 */
package com.dorbetia.music.share

import com.dorbetia.common.dialog.LiveLoadingDialog

object ShareLoadingDialogFactory : () -> LiveLoadingDialog {
    override fun invoke(): LiveLoadingDialog {
        return LiveLoadingDialog()
    }
}
