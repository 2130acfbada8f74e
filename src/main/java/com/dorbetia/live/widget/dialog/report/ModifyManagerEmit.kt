/*
 * Emits the manager-change result on modifyManagerFlow, then dismisses the dialog after emit
 * returns.
 */
package com.dorbetia.live.widget.dialog.report

import com.dorbetia.live.bean.ModifyManagerObserveRsp

public suspend fun UserCardMoreDialog.emitModifyManager(rsp: ModifyManagerObserveRsp): Unit {
    modifyManagerFlow.emit(rsp)
    dismissAllowingStateLoss()
}
