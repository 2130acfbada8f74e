/*
 * Reacts to events from the fans club dialog on the account info page: a rank click opens that
 * account's page, a short diamond balance brings up a prompt that leads to the buy dialog, and
 * dismissal clears the activity's reference to the dialog.
 */
package com.dorbetia.live.activity

import android.content.Context
import android.graphics.Color
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.gift.BuyResult
import com.dorbetia.live.fansclub.NewFansClubDialog
import com.dorbetia.live.widget.dialog.BuyDialogKt

/**
 * 粉丝团弹窗监听
 */
class FansClubListener(private val activity: LiveAccountInfoActivity) : NewFansClubDialog.Listener {

    /**
     * Uses LiveAccountInfoActivity.launch, so the clicked rank id is shown in another account info
     * page.
     */
    override fun onRankItemClick(id: String) {
        //进入简介页面
        LiveAccountInfoActivity.launch(activity.context, id)
    }

    /**
     * A successful join triggers nothing in this listener.
     */
    override fun onJoinFansSuccess(ret: BuyResult) {
    }

    //粉丝团和钻石余额不足
    override fun onDiamondNoEnough() {
        //余额不足信息
        val context: Context = activity.context
        //跳转充值界面
        MaterialDialog.Builder(context)
            .title(R.string.live_detail_balance_not_enough_title)
            .content(R.string.live_detail_balance_not_enough_content)
            .negativeText(R.string.live_detail_balance_not_enough_negative)
            .negativeColor(Color.parseColor("#7a7a7a"))
            .positiveText(R.string.live_detail_balance_not_enough_positive)
            .positiveColor(Color.parseColor("#4C61FF"))
            .onPositive { _, _ ->
                BuyDialogKt().from("钻石不足").showAllowingStateLoss(
                    activity.supportFragmentManager,
                    "钻石不足"
                )
            }
            .typeface(TypeFaceHelper.currentTypeface, TypeFaceHelper.currentTypeface)
            .show()
    }

    /**
     * Clears the dialog's listener first, then the activity's dialog field, so neither keeps a
     * reference to the other after dismissal.
     */
    override fun onDismiss() {
        activity.fansClubDialog?.listener = null
        activity.fansClubDialog = null
    }
}
