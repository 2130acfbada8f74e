/*
 * Fetches a streamer's fans-task info and posts each response into fansTaskLiveData; unlike the
 * ranking view model, its observer is given no error LiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.FansTaskApi
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.LiveFansInfo
import com.dorbetia.network.Network

class FansTaskViewModel : RxViewModel() {

    private val fansTaskApi = Network.proxy(FansTaskApi::class.java)

    val fansTaskLiveData = RxLiveData<LiveFansInfo>()

    /**
     * 查询粉丝团任务
     */
    fun queryFansTasks(streamerId: String) {
        fansTaskApi.queryFansTasks(streamerId)
            .subscribe(object : RxObserver<LiveFansInfo>() {
                override fun onNext(t: LiveFansInfo) {
                    fansTaskLiveData.postValue(t)
                }
            })
    }
}
