/*
 * Loads one page of a streamer's fans-task ranking at a given level and republishes it through a
 * lazily created RxLiveData, whose errorLiveData is handed to the request observer.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.FansTaskRankingApi
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.FansTaskRankingItem
import com.dorbetia.network.Network

class FansTaskRankingViewModel : RxViewModel() {

    private val fanTaskRankingApi = Network.proxy(FansTaskRankingApi::class.java)

    val fansTaskRankingLiveData: RxLiveData<FansTaskRankingItem> by lazy {
        RxLiveData<FansTaskRankingItem>()
    }

    fun fansTaskRankingList(
        streamerId: String,
        level: Int,
        offset: Int,
        limit: Int
    ) {
        // offset and limit pass straight to the API; every call posts to the same LiveData, so
        // overlapping requests land in arrival order.
        fanTaskRankingApi.fansTaskRankingList(streamerId, level, offset, limit)
            .subscribe(object :
                RxObserver<FansTaskRankingItem>(fansTaskRankingLiveData.errorLiveData) {
                override fun onNext(t: FansTaskRankingItem) {
                    fansTaskRankingLiveData.postValue(t)
                }
            })
    }

}
