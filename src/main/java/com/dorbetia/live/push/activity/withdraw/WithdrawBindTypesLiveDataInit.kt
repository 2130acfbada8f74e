/*
 * Produces a fresh, empty BaseLiveData to hold a StreamerWithdrawBindingType; it holds no value
 * until one is set.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingType

internal object WithdrawBindTypesLiveDataInit : () -> BaseLiveData<StreamerWithdrawBindingType> {
    override fun invoke(): BaseLiveData<StreamerWithdrawBindingType> {
        return BaseLiveData()
    }
}
