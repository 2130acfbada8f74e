/*
 * A stateless factory that returns a new LiveLoadingDialog on every call, never a shared instance.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.common.dialog.LiveLoadingDialog

internal object CameraLivePushFragmentFontSetLoadingDialogFactory : () -> LiveLoadingDialog {
    override fun invoke(): LiveLoadingDialog {
        return LiveLoadingDialog()
    }
}
