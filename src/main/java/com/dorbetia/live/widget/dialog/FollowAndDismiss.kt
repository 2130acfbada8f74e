/*
 * Builds a LiveCenterDialog handler that sends the account's id and current isFollowed flag to
 * liveViewModel.follow, then closes that dialog.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.design.dialog.LiveCenterDialog

@JvmSynthetic
internal fun UserCardDialog.followAndDismiss(accountCard: AccountCard): (LiveCenterDialog) -> Unit {
    return lambda@{
        liveViewModel.follow(accountCard.id, accountCard.isFollowed, "user_card")
        it.dismissAllowingStateLoss()
    }
}
