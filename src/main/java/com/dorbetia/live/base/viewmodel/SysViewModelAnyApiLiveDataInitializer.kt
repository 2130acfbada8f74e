package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.LantarexDocsvrApiResult
import com.dorbetia.live.base.coroutine.BaseLiveData

/**
 * Lazy-delegate factory; every call returns a new, empty BaseLiveData for LantarexDocsvrApiResult.
 */
internal object SysViewModelAnyApiLiveDataInitializer : () -> BaseLiveData<LantarexDocsvrApiResult> {
    override fun invoke() = BaseLiveData<LantarexDocsvrApiResult>()
}
