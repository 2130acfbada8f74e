/*
 * Dialog button callback that blocks the card's showId against the given target through the
 * activity's block view model, passing a fixed source string.
 */
package com.dorbetia.live.activity

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class BlockUserConfirmCallback(
    private val activity: LiveAccountInfoActivity,
    private val card: AccountCard,
    private val target: String
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        activity.blockViewModel.blockUser(card.showId, target, "直播号信息页")
    }

}
