/*
 * Shows the winning result of a comment lottery: the icon and amount of the first entry in
 * rewords, fixed congratulation texts, and a footer button. The button asks MillionRewardUtil for
 * an end message for this lottery, shows it through showEnd when one comes back, and then
 * dismisses. startTick(roomId) from the base dialog is called last, once the views are filled.
 */
package com.dorbetia.million.dialog

import android.widget.ImageView
import android.widget.TextView
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.live.room.entity.LotteryReward
import com.dorbetia.million.R
import com.dorbetia.million.utils.MillionRewardUtil

class MillionDialogLuckDog(
    private val roomId: Int,
    private val rewords: List<LotteryReward>,
    data: LiveRoomCommentLottery?,
) : MillionAutoDismissDialog(data) {
    override fun getContentLayout(): Int = R.layout.dialog_million_luck_dog

    override fun initDialogView() {
        val view = requireView()
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
        tvDesc.typeface = TypeFaceHelper.currentTitleTypeface
        val ivDiamond = view.findViewById<ImageView>(R.id.iv_diamond)
        val tvDiamond = view.findViewById<TextView>(R.id.tv_diamond)
        // Only the first reward is shown. With an empty list the diamond icon and amount keep
        // whatever the layout defines, and an empty icon string skips loading for the same reason.
        rewords.getOrNull(0)?.let { reward ->
            if (reward.icon.isNotEmpty()) {
                ivDiamond.loadImage(reward.icon)
            }
            tvDiamond.text = reward.num.toString()
        }

        view.findViewById<TextView>(R.id.tv_diamond_text).text = getString(com.dorbetia.resource.R.string.million_car_diamond)
        tvDesc.text = getString(com.dorbetia.resource.R.string.million_car_congratulations)

        val tvBtnFooter =  view.findViewById<TextView>(R.id.tv_btn_footer)
        tvBtnFooter.text = getString(com.dorbetia.resource.R.string.million_car_to_sheet_list)
        tvBtnFooter.setOnClickListener {
            // A null data gives an empty lotteryId. When getEndMsg returns null, nothing extra is
            // shown, but the dialog still dismisses.
            MillionRewardUtil.getEndMsg(data?.lotteryId ?: "")?.let { endMsg ->
                MillionRewardUtil.showEnd(context, roomId, endMsg, true)
            }
            dismiss()
        }

        startTick(roomId)
    }
}
