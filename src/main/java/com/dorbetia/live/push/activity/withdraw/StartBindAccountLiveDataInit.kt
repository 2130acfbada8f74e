/*
 * Creates an empty BaseLiveData for the start-binding result; each call makes a new instance, so
 * callers keep the one they get.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.push.activity.withdraw.bean.StartBindWithdrawAccountResult

internal object StartBindAccountLiveDataInit : () -> BaseLiveData<StartBindWithdrawAccountResult> {
    override fun invoke(): BaseLiveData<StartBindWithdrawAccountResult> {
        return BaseLiveData()
    }
}
