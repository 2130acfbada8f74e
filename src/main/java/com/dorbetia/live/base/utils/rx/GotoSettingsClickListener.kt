/*
 * Dialog button callback that sends the user to the app's permission settings screen. The screen
 * is started from the result fragment, so the return from settings is delivered to that fragment
 * under the given request code.
 */
package com.dorbetia.live.base.utils.rx

import androidx.fragment.app.FragmentActivity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.utils.PermissionUtil
import com.dorbetia.live.base.utils.rx.CompliancePermission.ResultFragment
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog.SingleButtonCallback

class GotoSettingsClickListener(
    private val fragment: ResultFragment,
    private val activity: FragmentActivity,
    private val requestCode: Int
) : SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        try {
            // The state is set before launching, so it is already in place when the settings
            // screen returns its result.
            fragment.state = 1
            fragment.startActivityForResult(PermissionUtil.getGotoPermissionIntent(activity),
                requestCode)
        } catch (e: Exception) {
            // If the settings intent cannot be started, the error is only logged and the state
            // stays at 1.
            e.printStackTrace()
        }
    }
}
