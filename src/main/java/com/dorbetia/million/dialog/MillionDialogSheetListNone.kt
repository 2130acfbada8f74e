/*
 * Shows a no-result dialog. When isEnd is true it shows the "none" message, and otherwise a "you
 * did not join" message. It then calls startTick(roomId) from the base dialog.
 */
package com.dorbetia.million.dialog

import android.widget.TextView
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.million.R

class MillionDialogSheetListNone(
    val roomId: Int,
    data: LiveRoomCommentLottery?,
    private val isEnd: Boolean
) : MillionAutoDismissDialog(data) {

    override fun getContentLayout(): Int = R.layout.dialog_million_sheet_list_none

    override fun initDialogView() {
        val view = requireView()

        val tvDesc = view.findViewById<TextView>(R.id.tv_lottery_desc)
        tvDesc.text =if (isEnd) getString(com.dorbetia.resource.R.string.million_dialog_no_none) else getString(com.dorbetia.resource.R.string.million_dialog_u_not_join)
        startTick(roomId)
    }
}
