/*
 * Dialog button callback that asks the owner's fans view model to quit the club for the detail's
 * room, passing a handler that reloads the dialog's data on success.
 */
package com.dorbetia.live.fansclub

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.fans.FansClubDetail

internal class FansLevelButtonCallback(
    private val owner: NewFansClubDialog,
    private val detail: FansClubDetail
) : DorbetiaDialog.SingleButtonCallback {

    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        owner.liveFansViewModel.quit(detail.clubInfo.roomId, QuitResultHandler(owner))
    }
}
