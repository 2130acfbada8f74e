/*
 * Dialog button callback for refusing a permission request. It sets the fragment state to 2,
 * records the refusal for this permission and scene through
 * CompliancePermission.refreshRefuseInfo, and emits a denied result that lists the missing
 * permissions.
 */
package com.dorbetia.live.base.utils.rx

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.utils.rx.CompliancePermission.OnPermissionResult
import com.dorbetia.live.base.utils.rx.CompliancePermission.ResultFragment
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog.SingleButtonCallback

import io.reactivex.ObservableEmitter

class RefuseClickListener(
    private val fragment: ResultFragment,
    private val permissionConstant: String,
    private val sceneConstant: String,
    private val emitter: ObservableEmitter<OnPermissionResult>,
    private val requestCode: Int,
    private val missingPermissions: List<String>
) : SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        fragment.state = 2
        CompliancePermission.refreshRefuseInfo(permissionConstant, sceneConstant)
        // Emits the result with granted false and the missing permissions, without completing the
        // emitter.
        emitter.onNext(OnPermissionResult(requestCode, false, missingPermissions))
    }
}
