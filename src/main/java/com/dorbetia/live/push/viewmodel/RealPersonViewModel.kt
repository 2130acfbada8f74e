/*
 * Drives the add, delete and modify actions for a phone number, plus verification code sending,
 * all through one API call that takes an action number. Each operation reports its outcome through
 * its own LiveData, which UI code observes via the getters. Results are posted with postValue, so
 * they can arrive from any thread. If several posts happen before the main thread runs, observers
 * see only the last one. A server error's message is shown as a toast.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.api.RealPersonApi
import com.dorbetia.network.Network

class RealPersonViewModel : RxViewModel() {
    /**
     * Every operation below calls complianceMobile on this proxy, so they all share one endpoint
     * and differ only in the action number.
     */
    private val rpApi = Network.proxy(RealPersonApi::class.java)

    /**
     * 添加手机号 LiveData
     * Pair
     * first:   true成功， false失败
     * second:  手机号
     */
    private val addMobileLiveData = MutableLiveData<Pair<Boolean, String>>()
    /**
     * The getter hands out the MutableLiveData itself, so any caller holding it can also post
     * values.
     */
    fun getAddMobileLiveData() = addMobileLiveData

    /**
     * 修改手机号 LiveData
     * Pair
     * first:   true成功， false失败
     * second:  手机号
     */
    private val modifyMobileLiveData = MutableLiveData<Pair<Boolean, String>>()
    fun getModifyMobileLiveData() = modifyMobileLiveData

    /**
     * 删除手机号 LiveData
     * Pair
     * first:   true成功， false失败
     * second:  手机号
     */
    private val deleteMobileLiveData = MutableLiveData<Pair<Boolean, String>>()
    fun getDeleteMobileLiveData() = deleteMobileLiveData

    /**
     * 获取验证码 LiveData
     * true成功， false失败
     */
    private val sendCodeLiveData = MutableLiveData<Boolean>()
    fun getSendCodeLiveData() = sendCodeLiveData

    fun addMobile(phone: String, code: String) {
        // The first argument selects the action on the shared endpoint: 1 add, 2 delete, 3 modify,
        // 4 send code. A code that is not a number posts a failure without making a request.
        val codeValue = code.toIntOrNull()
        if (codeValue == null) {
            addMobileLiveData.postValue(Pair(false, phone))
            return
        }
        rpApi.complianceMobile(1, phone = phone, code = codeValue)
            .subscribe(object : RxObserver<UserInfo>() {

                override fun onNext(t: UserInfo) {
                    addMobileLiveData.postValue(Pair(true, phone))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Only a ServerException has its message shown. Any other error still posts
                    // (false, phone), but without a toast.
                    if (e is ServerException) {
                        Toasty.showShort(e.msg)
                    }
                    addMobileLiveData.postValue(Pair(false, phone))
                }
            })
    }

    /**
     * Follows addMobile with action 2. A code such as "12a" fails toIntOrNull and posts (false,
     * phone) at once, with no request sent.
     */
    fun deleteMobile(phone: String, code: String) {
        val codeValue = code.toIntOrNull()
        if (codeValue == null) {
            deleteMobileLiveData.postValue(Pair(false, phone))
            return
        }
        rpApi.complianceMobile(2, phone = phone, code = codeValue)
            .subscribe(object : RxObserver<UserInfo>() {

                override fun onNext(t: UserInfo) {
                    deleteMobileLiveData.postValue(Pair(true, phone))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (e is ServerException) {
                        Toasty.showShort(e.msg)
                    }
                    deleteMobileLiveData.postValue(Pair(false, phone))
                }
            })
    }

    /**
     * Follows addMobile with action 3, except for the error handling below.
     */
    fun modifyMobile(phone: String, code: String) {
        val codeValue = code.toIntOrNull()
        if (codeValue == null) {
            modifyMobileLiveData.postValue(Pair(false, phone))
            return
        }
        rpApi.complianceMobile(3, phone = phone, code = codeValue)
            .subscribe(object : RxObserver<UserInfo>() {

                override fun onNext(t: UserInfo) {
                    modifyMobileLiveData.postValue(Pair(true, phone))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (e is ServerException) {
                        // A ServerException with code 1004 shows its message and returns before
                        // posting, so observers get no failure value for that case. Every other
                        // error, including other server codes, posts (false, phone) with no toast.
                        if (e.code == 1004) {
                            Toasty.showShort(e.msg)
                            return
                        }
                    }
                    modifyMobileLiveData.postValue(Pair(false, phone))
                }
            })
    }

    /**
     * Unlike the other three operations, this takes no code to parse and sends -1 as the code
     * value with action 4. The result carries no phone number, only true or false.
     */
    fun sendCode(phone: String) {
        rpApi.complianceMobile(
            4,
            phone = phone,
            code = -1
        ).subscribe(object : RxObserver<UserInfo>() {

            override fun onNext(t: UserInfo) {
                sendCodeLiveData.postValue(true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                if (e is ServerException) {
                    // Server messages are shown just as in addMobile, before the false result is
                    // posted.
                    Toasty.showShort(e.msg)
                }
                sendCodeLiveData.postValue(false)
            }
        })
    }

}
