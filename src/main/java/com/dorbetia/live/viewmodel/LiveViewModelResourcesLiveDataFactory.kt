/*
 * Singleton factory function that creates a new RxLiveData for live room resource lists on every
 * call.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.LiveRoomResourcesItem

internal object LiveViewModelResourcesLiveDataFactory : ()-> RxLiveData<List<LiveRoomResourcesItem>> {
    override fun invoke() = RxLiveData<List<LiveRoomResourcesItem>>()
}
