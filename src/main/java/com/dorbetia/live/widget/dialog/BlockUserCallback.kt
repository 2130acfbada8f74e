/*
 * Button callback that blocks the card's user: on click it passes the AccountCard's showId and
 * imUserId to the card dialog's blockViewModel with a fixed string argument.
 */
package com.dorbetia.live.widget.dialog

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

/*
 * 拉黑回调事件
 */
class BlockUserCallback internal constructor(
    val userCardDialog: UserCardDialog,
    val accountCard: AccountCard
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        userCardDialog.blockViewModel.blockUser(
            accountCard.showId,
            accountCard.imUserId,
            "用户卡片"
        );
    }
}
