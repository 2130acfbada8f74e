/*
 * Singleton zero-argument function that builds a new, empty RxLiveData for GiftRecordResult values
 * each time it is invoked.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.profit.GiftRecordResult

/**
 * 主播收益
 */
internal object ProfitViewModelStreamerIncomeRecordDataFactory : Function0<RxLiveData<GiftRecordResult>> {
    override fun invoke(): RxLiveData<GiftRecordResult> {
        return RxLiveData()
    }
}
