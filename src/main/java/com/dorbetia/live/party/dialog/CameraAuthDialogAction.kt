/*
 * Confirm action for the camera-permission dialog: it opens the auth screen when an auth bridge is
 * set, then always dismisses the dialog.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.design.dialog.LiveCenterDialog

/**
 * 摄像头授权弹窗确定按钮Action
 */
internal object CameraAuthDialogAction: (LiveCenterDialog) -> Unit {
    override fun invoke(it: LiveCenterDialog) {
        LiveBridge.auth?.toAuthActivity()
        it.dismissAllowingStateLoss()
    }
}
