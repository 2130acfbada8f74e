/*
 * Factory object; each invoke returns a new, empty BaseLiveData of String.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData

internal object SysViewModelParseSchemeLiveDataInitializer: () -> BaseLiveData<String> {
    override fun invoke(): BaseLiveData<String> = BaseLiveData()
}
