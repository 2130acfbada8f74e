/*
 * Builds an observer that posts each received string to the view model's hardWareCoderLiveData,
 * then passes it to callback.
 */
package com.dorbetia.live.base.viewmodel

fun SysViewModelGetHardWareCoderConfigObserver(
    viewModel: SysViewModel,
    callback: (String) -> Unit
): RxViewModel.RxObserver<String> = with(viewModel) {
    object : RxViewModel.RxObserver<String>() {
        override fun onNext(json: String) {
            viewModel.hardWareCoderLiveData.postValue(json)
            callback(json)
        }
    }
}
