/*
 * Sends the chosen PK punishment for a room to the server through a network-proxied API. On
 * success the raw response is posted to selectPunishLiveData, and failures reach its errorLiveData
 * through the observer.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.PkPunishSelectApi
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.Network

class PkPunishViewModel : RxViewModel() {
    private var pkPunishApi= Network.proxy(PkPunishSelectApi::class.java)
    val selectPunishLiveData = RxLiveData<Any>()

    fun selectPunish(roomId: Int, punishment: Int) {
        pkPunishApi.selectPkPunish(roomId, punishment).subscribe(object :
            RxObserver<Any>(selectPunishLiveData.errorLiveData) {
            override fun onNext(t: Any) {
                // Unlike the beautify selection, the server's response is forwarded unchanged,
                // typed only as Any.
                selectPunishLiveData.postValue(t)
            }
        })
    }
}
