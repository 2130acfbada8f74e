/*
 * Factory object; each invoke creates a new, empty RxLiveData carrying IPResult values.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.sys.IPResult

internal object SysViewModelIpResultLiveDataInitializer: () -> RxLiveData<IPResult> {
    override fun invoke(): RxLiveData<IPResult> {
        return RxLiveData<IPResult>()
    }
}
