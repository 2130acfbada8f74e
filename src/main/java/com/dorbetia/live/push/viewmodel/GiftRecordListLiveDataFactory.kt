/*
 * Supplies a new live data holding a gift record list paired with the has-more flag set by
 * LoadMoreRecordListObserver.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.buy.GiftRecordItem

internal object GiftRecordListLiveDataFactory : () -> RxLiveData<Pair<List<GiftRecordItem>, Boolean>> {
    override fun invoke(): RxLiveData<Pair<List<GiftRecordItem>, Boolean>> {
        return RxLiveData()
    }

}
