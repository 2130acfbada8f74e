/*
 * Function object whose every call builds and returns a new, empty BaseLiveData of String.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData

internal object SysViewModelConfigLiveData1Initializer: () -> BaseLiveData<String> {
    override fun invoke(): BaseLiveData<String> {
        return BaseLiveData<String>()
    }
}
