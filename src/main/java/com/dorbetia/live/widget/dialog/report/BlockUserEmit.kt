/*
 * Emits the block result on blockFlow, then dismisses the dialog once emit returns.
 */
package com.dorbetia.live.widget.dialog.report

import com.dorbetia.live.bean.live_room.BlockUserRsp

public suspend fun UserCardMoreDialog.emitBlockUser(rsp: BlockUserRsp): Unit {
    blockFlow.emit(rsp)
    dismissAllowingStateLoss()
}
