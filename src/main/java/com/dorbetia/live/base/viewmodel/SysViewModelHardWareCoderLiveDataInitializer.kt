/*
 * Factory object; every invoke returns a new, empty RxLiveData of String.
 */
package com.dorbetia.live.base.viewmodel

internal object SysViewModelHardWareCoderLiveDataInitializer: () -> RxLiveData<String> {
    override fun invoke(): RxLiveData<String> {
        return RxLiveData<String>()
    }
}
