/*
 * Singleton zero-argument function returning a new, empty RxLiveData for GiftRecordResult on every
 * call, so no two callers share one instance.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.profit.GiftRecordResult

/**
 * 礼物记录
 */
internal object ProfitViewModelStreamerRecordLiveDataFactory : Function0<RxLiveData<GiftRecordResult>> {
    override fun invoke(): RxLiveData<GiftRecordResult> {
        return RxLiveData()
    }
}
