/*
 * Wraps MessageSettingApi for one UserType, whose type value is sent as user_type on every call.
 * Responses are observed on the main thread and posted to two RxLiveData that the fragment
 * observes. Errors are routed to each stream's errorLiveData by the base RxObserver. A failed read
 * also shows a toast, and a failed update triggers a fresh read.
 */
package com.lorrelix.social.xjfad.ui.conversation.setting

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.Network
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import io.reactivex.android.schedulers.AndroidSchedulers

class MessageViewModel(private val type: UserType) : RxViewModel() {
    val getImSettingLiveData = RxLiveData<MessageSettingResult>()
    val updateImSettingLiveData = RxLiveData<MessageSettingResult>()

    /**
     * Retrofit proxy obtained from Network once per model instance.
     */
    private val messageSettingApi: MessageSettingApi = Network.proxy(MessageSettingApi::class.java)

    fun getImSetting() {
        messageSettingApi.getImSetting(type.type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxViewModel.RxObserver<MessageSettingResult>(getImSettingLiveData.errorLiveData) {
                override fun onNext(t: MessageSettingResult) {
                    getImSettingLiveData.postValue(t)
                }

                // toastOnError is set to false before the base handler runs, and then this method
                // shows its own toast.
                override fun onError(e: Throwable) {
                    toastOnError = false
                    super.onError(e)
                    // Example: a ServerException with code 500 gives the network_error text
                    // followed by " error:500"; any other exception shows the text alone.
                    Toasty.showShort(getStringGlobal(R.string.network_error) + if (e is ServerException) " error:${e.code}" else "")
                }
            })
    }

    /**
     * Failures go to errorLiveData with the base observer's default handling, and the settings are
     * read again so the fragment's switches follow the last server state.
     */
    fun updateImSetting(changeField: Int, changeValue: Boolean) {
        messageSettingApi.updateImSetting(type.type, changeField, changeValue)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxViewModel.RxObserver<MessageSettingResult>(updateImSettingLiveData.errorLiveData) {
                override fun onNext(t: MessageSettingResult) {
                    updateImSettingLiveData.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getImSetting()
                }
            })
    }
}
