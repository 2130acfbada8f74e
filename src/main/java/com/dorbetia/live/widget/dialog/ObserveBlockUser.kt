/*
 * Suspends while the more-dialog's block flow emits, passing each result to a BlockUserCollector
 * for this account and dialog.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.widget.dialog.report.UserCardMoreDialog

suspend fun observeBlockUser(
    moreDialog: UserCardMoreDialog,
    account: AccountCard,
    dialog: UserCardDialog
) {
    moreDialog.blockFlow.collect(BlockUserCollector(account,dialog))
}
