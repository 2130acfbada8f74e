/*
 * Posts the gift description list to giftDescLiveData, using the base observer's default error
 * handling.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.gift.GiftDescItem

// RxObserver 是 RxViewModel 的内部类，需借助 viewModel 实例创建
fun GetGiftDescObserver(
    viewModel: GiftViewModel
): RxObserver<List<GiftDescItem>> = with(viewModel) {
    object : RxObserver<List<GiftDescItem>>() {
        override fun onNext(t: List<GiftDescItem>) {
            viewModel.giftDescLiveData.postValue(t)
        }
    }
}
