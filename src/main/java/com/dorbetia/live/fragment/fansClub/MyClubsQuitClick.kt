/*
 * Asks for confirmation before leaving a fan club from the joined-clubs list. When invoked with a
 * club item, it shows a dialog naming that club, and only a positive answer calls the fragment's
 * view model to quit the item's room.
 */
package com.dorbetia.live.fragment.fansClub

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.fans.FansClubItem

private class MyClubsQuitClick(
    private val vh: MyJoinFansClubFragment.MyClubsAdapter.VH<FansClubItem>,
    private val fragment: MyJoinFansClubFragment,
    private val adapter: MyJoinFansClubFragment.MyClubsAdapter
) : (FansClubItem) -> Unit {
    override fun invoke(data: FansClubItem) {
        val context = vh.itemView.context
        // The message template receives a map pairing the "{nickName}" placeholder with this
        // item's nickname.
        val content = getString2(
            R.string.live2_fans_club_quit_content,
            mapOf("{nickName}" to data.nickname)
        )
        val ok = fragment.getString(R.string.live_ok)
        val cancel = fragment.getString(R.string.live_cancel)
        DorbetiaDialog.Builder(
            context,
            "",
            content,
            null,
            ok,
            cancel,
            onPositive = object : DorbetiaDialog.SingleButtonCallback {
                // No negative callback is passed here, so cancelling only closes the dialog.
                override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                    // The callback receives both the adapter and this item.
                    fragment.fansViewModel.quit(data.roomId, MyClubsAdapterRemoveCallback(adapter, data))
                }
            }
        ).show()
    }
}
