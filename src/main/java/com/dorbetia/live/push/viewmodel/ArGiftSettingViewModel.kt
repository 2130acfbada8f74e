/*
 * Asks the server to turn the AR gift ban on or off, then posts the returned Boolean to
 * banArGiftLiveData on success or the Throwable to banArGiftErrorLiveData on failure.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.api.ArGiftSettingApi
import com.dorbetia.network.Network

class ArGiftSettingViewModel : RxViewModel() {
    private val arGiftSettingApi: ArGiftSettingApi by lazy { Network.proxy(ArGiftSettingApi::class.java) }

    val banArGiftLiveData: RxLiveData<Boolean> by lazy { RxLiveData<Boolean>() }
    val banArGiftErrorLiveData: RxLiveData<Throwable> by lazy { RxLiveData<Throwable>() }

    fun banArGift(ban: Boolean) {
        arGiftSettingApi.banArGift(ban).subscribe(object : RxViewModel.RxObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                banArGiftLiveData.postValue(t)
            }

            override fun onError(e: Throwable) {
                // The base observer handles the error first, and then the error is posted so the
                // screen can react to the failed request.
                super.onError(e)
                banArGiftErrorLiveData.postValue(e)
            }
        })
    }
}
