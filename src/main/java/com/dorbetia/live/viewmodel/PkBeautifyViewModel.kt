/*
 * Reports the chosen PK beautify face for a room to the server through a network-proxied API. On
 * success it publishes the chosen face id on selectBeautifyLiveData, and failures go to its
 * errorLiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.PkBeautifySelectApi
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.Network

class PkBeautifyViewModel : RxViewModel() {
    private val pkBeautifySelectApi = Network.proxy(PkBeautifySelectApi::class.java)
    val selectBeautifyLiveData = RxLiveData<Int>()

    fun selectBeautify(roomId: Int, faceId: Int) {
        pkBeautifySelectApi.selectPkBeautify(
            roomId, faceId
        ).subscribe(object : RxObserver<Any>(selectBeautifyLiveData.errorLiveData) {
            override fun onNext(ret: Any) {
                // The response body is ignored and the requested faceId is posted, so observers
                // learn which face the server accepted.
                selectBeautifyLiveData.postValue(faceId)
            }
        })
    }
}
