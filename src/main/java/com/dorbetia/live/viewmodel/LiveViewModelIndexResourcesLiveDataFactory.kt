/*
 * Singleton factory function that creates a new RxLiveData for index resource lists on every call.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.resource.IndexResourceItem

internal object LiveViewModelIndexResourcesLiveDataFactory : ()-> RxLiveData<List<IndexResourceItem>> {
    override fun invoke() = RxLiveData<List<IndexResourceItem>>()
}
