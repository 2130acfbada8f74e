/*
 * Serves the messaging settings to the UI: each call goes through the Retrofit proxy, switches to
 * the main thread, and posts the reply to its own RxLiveData, passing that LiveData's
 * errorLiveData to RxObserver for failures. Reading and updating keep separate LiveData, so an
 * update reply never arrives on the read stream. Only the read path adds its own toast on error.
 */
package com.im.viewmodel

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.Network
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.im.api.MessageSettingApi
import com.im.entity.MessageSettingResult
import io.reactivex.android.schedulers.AndroidSchedulers

class MessageViewModel : RxViewModel() {
    val getImSettingLiveData = RxLiveData<MessageSettingResult>()
    val updateImSettingLiveData = RxLiveData<MessageSettingResult>()

    private val messageSettingApi = Network.proxy(MessageSettingApi::class.java)

    fun getImSetting() {
        messageSettingApi.getImSetting()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<MessageSettingResult>(getImSettingLiveData.errorLiveData) {
                override fun onNext(t: MessageSettingResult) {
                    getImSettingLiveData.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // Clears toastOnError before the base handler runs, then shows one toast: the
                    // network-error text plus " error:" and the code when e is a ServerException,
                    // e.g. " error:500".
                    toastOnError = false
                    super.onError(e)
                    Toasty.showShort(getStringGlobal(R.string.network_error) + if (e is ServerException) " error:" + e.code else "")
                }
            })
    }

    fun updateImSetting(changeField: Int, changeValue: Boolean) {
        // Errors here get no extra toast; only the base RxObserver handling applies.
        messageSettingApi.updateImSetting(changeField, changeValue)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<MessageSettingResult>(updateImSettingLiveData.errorLiveData) {
                override fun onNext(t: MessageSettingResult) {
                    updateImSettingLiveData.postValue(t)
                }
            })
    }
}
