/*
 * Button callback that asks the dialog's view model to quit the fan club for the detail's room,
 * then reloads the dialog.
 */
package com.dorbetia.live.fansclub

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.fans.FansClubDetail

//退出粉丝团
class FansLevelQuitCallback(
    private val fansClubDialog: NewFansClubDialog,
    private val detail: FansClubDetail
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        fansClubDialog.liveFansViewModel.quit(detail.clubInfo.roomId) {
            // The reload runs only when quit reports true; on false the dialog stays as it is.
            if (it) {
                fansClubDialog.request()
            }
        }
    }
}
