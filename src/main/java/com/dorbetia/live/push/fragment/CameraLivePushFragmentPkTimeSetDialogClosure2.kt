/*
 * Stateless factory that returns a new PKTimeSetDialog each time it is invoked.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.dialog.PKTimeSetDialog

internal object CameraLivePushFragmentPkTimeSetDialogClosure2 : () -> PKTimeSetDialog {
    override fun invoke(): PKTimeSetDialog {
        return PKTimeSetDialog()
    }
}
