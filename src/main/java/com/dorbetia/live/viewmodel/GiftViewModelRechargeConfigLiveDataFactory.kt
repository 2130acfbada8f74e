/*
 * Supplies a fresh, empty RxLiveData of recharge reward configs each time it is invoked, acting as
 * a factory function.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.bean.recharge.RechargeRewardConfig
import com.dorbetia.live.base.viewmodel.RxLiveData

internal object GiftViewModelRechargeConfigLiveDataFactory : () -> RxLiveData<List<RechargeRewardConfig>> {
    override fun invoke(): RxLiveData<List<RechargeRewardConfig>> {
        return RxLiveData()
    }
}
