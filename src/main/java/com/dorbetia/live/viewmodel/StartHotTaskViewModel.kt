/*
 * A hot task is started on request and its LaunchBoostTaskResult is published through
 * startHotTaskLiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.StartFansTaskApi
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.LaunchBoostTaskResult
import com.dorbetia.network.Network

class StartHotTaskViewModel : RxViewModel(){
    private val startHotTaskApi: StartFansTaskApi = Network.proxy(StartFansTaskApi::class.java)

    val startHotTaskLiveData by lazy { RxLiveData<LaunchBoostTaskResult>() }

    fun startHotTask() {
        startHotTaskApi.startHotTask()
            .subscribe(object : RxObserver<LaunchBoostTaskResult>(startHotTaskLiveData.errorLiveData){
                override fun onNext(t: LaunchBoostTaskResult) {
                    startHotTaskLiveData.postValue(t)
                }
            })
    }
}
