/*
 * Fetches a streamer task through the ActivityApi proxy and posts each emitted StreamerTask to
 * streamerTaskLiveData for observers.
 */
package com.dorbetia.live.home.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.StreamerTask
import com.dorbetia.live.home.api.ActivityApi
import com.dorbetia.network.Network

class ActivityViewModel : RxViewModel() {
    private val activityApi = Network.proxy(ActivityApi::class.java)

    val streamerTaskLiveData: RxLiveData<StreamerTask> = RxLiveData()

    /**
     * Each call starts a new subscription, and only onNext is overridden here, so this class posts
     * nothing when the request fails.
     */
    fun getStreamerTask() {
        activityApi.streamerTask().subscribe(object : RxObserver<StreamerTask>() {
            override fun onNext(t: StreamerTask) {
                streamerTaskLiveData.postValue(t)
            }
        })
    }
}
