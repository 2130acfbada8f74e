/*
 * Supplies a new RxLiveData holding a list of LivePkRecordItem paired with a Boolean each time it
 * is invoked.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.network.api.LivePkRecordItem

internal object PkRecordListLiveDataFactory: (() -> RxLiveData<Pair<List<LivePkRecordItem>, Boolean>>) {
    /**
     * Every call constructs a separate instance; none is cached.
     */
    override fun invoke(): RxLiveData<Pair<List<LivePkRecordItem>, Boolean>> {
        return RxLiveData()
    }
}
