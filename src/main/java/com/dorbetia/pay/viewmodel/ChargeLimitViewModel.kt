/*
 * Calls the charge-limit and phone compliance endpoints and reports outcomes through LiveData.
 * chargeLimitLiveData carries the limit request, sendCodeLiveData the request for a code, and
 * checkPhoneLiveData the code check. The phone calls post false on error so observers hear of
 * failures too, while the limit request posts only on success.
 */
package com.dorbetia.pay.viewmodel

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.Network
import com.dorbetia.pay.api.ChargeLimitApi

class ChargeLimitViewModel : RxViewModel() {
    private val api: ChargeLimitApi = Network.proxy(ChargeLimitApi::class.java)
    val sendCodeLiveData: RxLiveData<Boolean> = RxLiveData()
    val checkPhoneLiveData: RxLiveData<Boolean> = RxLiveData()
    val chargeLimitLiveData: RxLiveData<Any> = RxLiveData()
    /**
     * 请求充值限制
     */
    fun reqChargeLimit(any: Any = true) {
        // Errors go to chargeLimitLiveData's error LiveData through the observer base. On success
        // the caller's argument is posted instead of the response, and it defaults to true.
        api.chargeLimit().subscribe(object : RxObserver<Any>(chargeLimitLiveData.errorLiveData) {
            override fun onNext(t: Any) {
                chargeLimitLiveData.postValue(any)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * 发送验证码
     */
    fun sendCode(phone: String) {
        api.complianceMobile(phoneNumber = phone)
            .subscribe(object : RxObserver<UserInfo>() {
                override fun onNext(t: UserInfo) {
                    sendCodeLiveData.postValue(true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    sendCodeLiveData.postValue(false)
                }
            })
    }

    /**
     * 校验验证码
     */
    fun checkPhone(phone: String, code: String, type: Int) {
        // parseInt throws NumberFormatException before any request when code is not digits. A
        // leading zero is lost, so 0123 is sent as 123.
        api.complianceMobile(type, phoneNumber = phone, validationCode = Integer.parseInt(code))
            .subscribe(object : RxObserver<UserInfo>() {
                override fun onNext(t: UserInfo) {
                    checkPhoneLiveData.postValue(true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Only server errors show their message as a toast.
                    if (e is ServerException) {
                        Toasty.showShort(e.msg)
                    }
                    checkPhoneLiveData.postValue(false)
                }
            })
    }
}
