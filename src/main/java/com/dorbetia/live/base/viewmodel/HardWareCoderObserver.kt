/*
 * Builds a string observer that posts each JSON string to hardWareCoderLiveData and then passes
 * the same string to the callback.
 */
package com.dorbetia.live.base.viewmodel

/**
 *  硬编配置
 */
internal fun SysViewModel.HardWareCoderObserver(
    callback: (json: String) -> Unit
): RxViewModel.RxObserver<String> = object : RxViewModel.RxObserver<String>() {
    override fun onNext(json: String) {
        hardWareCoderLiveData.postValue(json)
        callback.invoke(json)
    }
}
