/*
 * Writes each manager change into the account's role, then tells the dialog to redraw.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.bean.ModifyManagerObserveRsp
import kotlinx.coroutines.flow.FlowCollector

class ModifyManagerCollector(private val account: AccountCard, private val dialog: UserCardDialog
): FlowCollector<ModifyManagerObserveRsp> {
    override suspend fun emit(value: ModifyManagerObserveRsp) {
        // A cancel sets role 0, anything else sets 1; no other role value is written here.
        account.role = if (value.isCancel) 0 else 1
        dialog.onManagerChange()
    }
}
