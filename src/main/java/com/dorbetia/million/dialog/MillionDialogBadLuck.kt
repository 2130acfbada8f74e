/*
 * Shows the no-prize result in the shared million frame, with a button that leads to the lottery's
 * end results. Once its views are set up, it starts the auto-dismiss timer for the room.
 */
package com.dorbetia.million.dialog

import android.widget.TextView
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.million.R
import com.dorbetia.million.bean.socket.LotteryEndMsg
import com.dorbetia.million.utils.MillionRewardUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MillionDialogBadLuck(
    val roomId: Int,
    data: LiveRoomCommentLottery?,
) : MillionAutoDismissDialog(data) {

    override fun getContentLayout(): Int = R.layout.dialog_million_get_nothing

    override fun initDialogView() {
        val root = requireView()
        root.findViewById<TextView>(R.id.tv_desc).text = getString(com.dorbetia.resource.R.string.million_car_get_nothing)
        val btn = root.findViewById<TextView>(R.id.tv_btn_footer)
        btn.text = getString(com.dorbetia.resource.R.string.million_car_to_sheet_list)
        btn.setOnClickListener {
            // With no lottery data the lookup uses an empty id, and when no end message is found
            // the button simply closes the dialog.
            val lotteryId = data?.lotteryId ?: ""
            val endMsg = MillionRewardUtil.getEndMsg(lotteryId)
            if (endMsg != null) {
                toEnd(endMsg)
            } else {
                dismissAllowingStateLoss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        startTick(roomId)
    }

    private fun toEnd(end: LotteryEndMsg) {
        // Shows the end view for this room through MillionRewardUtil, then closes this dialog.
        MillionRewardUtil.showEnd(
            context,
            roomId,
            end,
            true,
        )
        dismissAllowingStateLoss()
    }

}
