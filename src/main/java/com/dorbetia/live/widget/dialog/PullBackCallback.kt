/*
 * Callback for the think-again button of the block prompt: it blocks nothing and only records a
 * PullBackButton_Click tracking event.
 */
package com.dorbetia.live.widget.dialog

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

/*
 * 拉黑 再想想回调
 */
class PullBackCallback internal constructor(
    val userCardDialog: UserCardDialog,
    val accountCard: AccountCard
) : DorbetiaDialog.SingleButtonCallback {

    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        // The event data comes from blockViewModel.getSaData with the account's showId and
        // imUserId plus three fixed strings for the source, the not-blocked state and the chosen
        // button.
        SaUtils.track(
            SaPage.PullBackButton_Click,
            userCardDialog.blockViewModel.getSaData(
                accountCard.showId,
                accountCard.imUserId,
                "用户卡片",
                "未拉黑",
                "我再想想"
            )
        )
    }
}
