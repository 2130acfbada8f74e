/*
 * Requests the recharge reward config without an error toast and posts the returned items to
 * rechargeConfigLiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.bean.recharge.RechargeRewardConfigRes
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver

// RxObserver 是 RxViewModel 的内部类，需借助 viewModel 实例创建
internal fun CheckRechargeRewardConfigObserver(
    viewModel: GiftViewModel,
): RxObserver<RechargeRewardConfigRes> = with(viewModel) {
    // No error LiveData is passed, so failures here show no toast.
    object : RxObserver<RechargeRewardConfigRes>(toastOnError = false) {
        override fun onNext(t: RechargeRewardConfigRes) {
            // Null items become an empty list, so observers never receive null.
            viewModel.rechargeConfigLiveData.postValue(t.items ?: emptyList())
        }
    }
}
