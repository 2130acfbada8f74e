/*
 * Dialog button callback that only records an analytics event. It tracks PullBackButton_Click with
 * data the block view model builds from the card's showId and imUserId plus three fixed strings,
 * and it blocks nothing.
 */
package com.dorbetia.live.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class PullBackCancelCallback(
    private val activity: LiveAccountInfoActivity,
    private val card: AccountCard
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        SaUtils.track(
            SaPage.PullBackButton_Click,
            activity.blockViewModel.getSaData(
                card.showId,
                card.imUserId,
                "直播号信息页",
                "未拉黑",
                "我再想想"
            )
        )
    }

}
