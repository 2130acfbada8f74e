/*
 * Builds an observer that forwards each IPResult unchanged to the view model's ipResultLiveData
 * via postValue.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.sys.IPResult

fun SysViewModelIpObserver(viewModel: SysViewModel): RxViewModel.RxObserver<IPResult> = with(viewModel) {
    object : RxViewModel.RxObserver<IPResult>() {
        override fun onNext(ret: IPResult) {
            viewModel.ipResultLiveData.postValue(ret)
        }
    }
}
