/*
 * Suspends while the more-dialog's manager flow emits, passing each result to a
 * ModifyManagerCollector for this account and dialog.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.widget.dialog.report.UserCardMoreDialog

suspend fun observeModifyManager(
    moreDialog: UserCardMoreDialog,
    account: AccountCard,
    dialog: UserCardDialog
) {
    moreDialog.modifyManagerFlow.collect(ModifyManagerCollector(account,dialog))
}
