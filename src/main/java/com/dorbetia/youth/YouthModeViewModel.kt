/*
 * Exposes the two youth-mode requests to the UI. Each call subscribes to the API and posts the
 * outcome into its own RxLiveData for observers. Room-list errors go to that live data's error
 * channel. Password checks post loading first and pair the answer with the type that was sent.
 */
package com.dorbetia.youth

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.Network

class YouthModeViewModel : RxViewModel() {
    private val api = Network.proxy(YouthModeApi::class.java)

    /**
     * Carries the request's type with the boolean, so an observer can tell which check the answer
     * belongs to.
     */
    data class ValidateResult(val type: Int, val success: Boolean)

    val teenagerRoomsLiveData = RxLiveData<List<Room>>()
    fun getTeenagerRooms() {
        api.getTeenagerRooms().subscribe(object : RxObserver<List<Room>>(teenagerRoomsLiveData.errorLiveData) {
            override fun onNext(t: List<Room>) {
                teenagerRoomsLiveData.postValue(t)
            }
        })
    }

    val validatePasswordLiveData = RxLiveData<ValidateResult>()
    fun validateTeenagerPassword(type: Int, password: String) {
        postLoading()
        api.validateTeenagerPassword(type, password).subscribe(object : RxObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                validatePasswordLiveData.postValue(ValidateResult(type, t))
            }
        })
    }
}
