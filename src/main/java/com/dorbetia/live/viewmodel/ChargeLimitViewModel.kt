/*
 * Sends charge-limit and phone-verification requests through ChargeLimitApi and reports each
 * outcome on its own RxLiveData. Each method subscribes an RxObserver and posts to its LiveData
 * from the callbacks. sendCode and checkPhone share the complianceMobile call, and checkPhone adds
 * the type and the numeric code.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.ChargeLimitApi
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel

class ChargeLimitViewModel : RxViewModel() {
    private val api = ZvodRetrofit().proxy(ChargeLimitApi::class.java)
    val sendCodeLiveData = RxLiveData<Boolean>()
    val checkPhoneLiveData = RxLiveData<Boolean>()
    val chargeLimitLiveData = RxLiveData<Any>()

    /**
     * Posts the caller's argument, which is true by default, rather than the response body.
     * Failures go to chargeLimitLiveData.errorLiveData, which is handed to the observer.
     */
    fun reqChargeLimit(any: Any = true) {
        api.chargeLimit()
            .subscribe(object : RxObserver<Any>(errorLiveData = chargeLimitLiveData.errorLiveData) {
                override fun onNext(t: Any) {
                    chargeLimitLiveData.postValue(any)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    fun sendCode(phone: String) {
        api.complianceMobile(phoneNumber = phone)
            .subscribe(object : RxObserver<UserInfo>() {
                override fun onNext(t: UserInfo) {
                    sendCodeLiveData.postValue(true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Posting false on failure gives observers an outcome either way.
                    sendCodeLiveData.postValue(false)
                }
            })
    }

    fun checkPhone(phone: String, code: String, type: Int) {
        // code.toInt() throws before any request if code is not an integer, and it drops leading
        // zeros, so "0123" is sent as 123.
        api.complianceMobile(type = type, phoneNumber = phone, validationCode = code.toInt())
            .subscribe(object : RxObserver<UserInfo>() {
                override fun onNext(t: UserInfo) {
                    checkPhoneLiveData.postValue(true)
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Only server errors show a toast; other failures just post false.
                    if (e is ServerException) {
                        toast(e.msg)
                    }
                    checkPhoneLiveData.postValue(false)

                }
            })
    }
}
