/*
 * Supplies a fresh, empty BaseLiveData for LocationAroundResult values each time it is invoked.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.LocationAroundResult

private object AroundLiveDataFactory :
    () -> BaseLiveData<LocationAroundResult> {
    override fun invoke() = BaseLiveData<LocationAroundResult>()
}
