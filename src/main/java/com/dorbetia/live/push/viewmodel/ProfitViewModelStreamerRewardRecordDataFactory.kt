/*
 * Singleton zero-argument function that hands out a new, empty RxLiveData typed for
 * GiftRecordResult on each invoke.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.profit.GiftRecordResult

/**
 * 主播奖励记录
 */
internal object ProfitViewModelStreamerRewardRecordDataFactory : Function0<RxLiveData<GiftRecordResult>> {
    override fun invoke(): RxLiveData<GiftRecordResult> {
        return RxLiveData()
    }
}
