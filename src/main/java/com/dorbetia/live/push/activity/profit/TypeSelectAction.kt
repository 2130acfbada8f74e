/*
 * Stores the selected gift record type on the activity before refreshing, so the refresh sees the
 * new type.
 */
package com.dorbetia.live.push.activity.profit

import com.dorbetia.live.bean.profit.LiveGiftRecordTypeItem

internal class TypeSelectAction(
    private val activity: ProfitDetailActivity,
) : (LiveGiftRecordTypeItem) -> Unit {
    override fun invoke(it: LiveGiftRecordTypeItem) {
        activity.curType = it
        activity.refresh()
    }
}
