/*
 * Creates a new, empty BaseLiveData for withdraw result enum values; every invoke call returns a
 * distinct instance.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.push.bean.withdraw.StreamerWithdrawResultEnum

internal object WithdrawResultLiveDataInit : () -> BaseLiveData<StreamerWithdrawResultEnum> {
    override fun invoke(): BaseLiveData<StreamerWithdrawResultEnum> {
        return BaseLiveData()
    }
}
