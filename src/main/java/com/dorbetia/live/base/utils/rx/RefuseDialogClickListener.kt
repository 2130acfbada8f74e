/*
 * Reacts to the single button of a refusal dialog by setting the result fragment's state,
 * refreshing the stored refusal info for this permission and scene, and then pushing a denied
 * result to the emitter.
 */
package com.dorbetia.live.base.utils.rx

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

import io.reactivex.ObservableEmitter

class RefuseDialogClickListener(
    private val fragment: CompliancePermission.ResultFragment,
    private val permissionConstant: String,
    private val sceneConstant: String,
    private val emitter: ObservableEmitter<CompliancePermission.OnPermissionResult>,
    private val requestCode: Int,
    private val missingPermissions: List<String>
) :
    DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        fragment.state = 2
        CompliancePermission.refreshRefuseInfo(permissionConstant, sceneConstant)
        // Only onNext is called, not onComplete, so the subscriber gets the request code and the
        // still-missing permissions with granted set to false.
        emitter.onNext(
            CompliancePermission.OnPermissionResult(
                requestCode,
                false,
                missingPermissions
            )
        )
    }
}
