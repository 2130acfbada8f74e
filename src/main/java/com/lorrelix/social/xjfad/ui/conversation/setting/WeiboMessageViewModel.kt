/*
 * Loads and changes the chat setting for one user type through a Retrofit-proxied API. Each call
 * observes on the main thread and posts its result to its own RxLiveData, passing that holder's
 * errorLiveData to RxObserver. A failed load shows a network-error toast. A failed update starts a
 * new load, whose result arrives on getImSettingLiveData rather than on the update holder.
 */
package com.lorrelix.social.xjfad.ui.conversation.setting

import com.dorbetia.live.base.api.WeiboRetrofit
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

import io.reactivex.android.schedulers.AndroidSchedulers

class WeiboMessageViewModel(private val type: UserType) : RxViewModel() {
    val getImSettingLiveData = RxLiveData<MessageSettingResult>()
    val updateImSettingLiveData = RxLiveData<MessageSettingResult>()
    private val messageSettingApi =
        WeiboRetrofit().proxy(WeiboMessageSettingApi::class.java)


    fun getImSetting() {
        messageSettingApi.getImSetting(type.type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<MessageSettingResult>(getImSettingLiveData.errorLiveData) {
                override fun onNext(t: MessageSettingResult) {
                    getImSettingLiveData.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // Set before super.onError runs, so the base handling sees the flag already
                    // cleared.
                    toastOnError = false
                    super.onError(e)
                    // Example: a ServerException with code 500 appends " error:500" to the
                    // network_error string; any other exception shows the string alone.
                    Toasty.showShort("${getStringGlobal(R.string.network_error)}${if (e is ServerException) " error:${e.code}" else ""}")
                }
            })
    }

    fun updateImSetting(changeField: Int, changeValue: Boolean) {
        messageSettingApi.updateImSetting(type.type, changeField, changeValue)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<MessageSettingResult>(updateImSettingLiveData.errorLiveData){
                override fun onNext(t: MessageSettingResult) {
                    updateImSettingLiveData.postValue(t)
                }

                // On failure the settings are read again, so the fragment's cached setting follows
                // the last server state.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    getImSetting()
                }
            })

    }

}
