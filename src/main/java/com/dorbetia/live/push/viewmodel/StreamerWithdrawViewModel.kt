/*
 * Drives the streamer withdrawal screen. Each public method shows loading, calls a lazily proxied
 * withdraw or account API, and posts the reply to its own RxLiveData. Some replies get request
 * data added before posting, so observers can match them to their call. Audit errors and failed
 * withdraw checks get their own error handling. The agreement check also stores its answer in
 * withdrawDAO.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.api.StreamerAccountApi
import com.dorbetia.live.push.api.StreamerWithdrawApi
import com.dorbetia.live.push.bean.profit.SalaryStatus
import com.dorbetia.live.push.bean.withdraw.AgreeResult
import com.dorbetia.live.push.bean.withdraw.IsAgreeResult
import com.dorbetia.live.push.bean.withdraw.StreamerWithdrawResultEnum
import com.dorbetia.live.push.bean.withdraw.WithdrawEmpty
import com.dorbetia.live.push.dao.WithdrawDAO

/**
 * 主播提现
 */
class StreamerWithdrawViewModel : RxViewModel() {
    object Agreement {
        /**
         * 心付
         */
        const val XIN_PAY = "streamer_xinpay"
    }
    /**
     * Built on first use, so no proxy is created until a withdraw endpoint is called.
     */
    private val withdrawApi: StreamerWithdrawApi by lazy {
        ZvodRetrofit().proxy(StreamerWithdrawApi::class.java)
    }

    private val accountApi: StreamerAccountApi by lazy {
        ZvodRetrofit().proxy(StreamerAccountApi::class.java)
    }

    /**
     * Holds the protocol-check flag that isAgree overwrites on every successful reply.
     */
    internal val withdrawDAO: WithdrawDAO by lazy {
        WithdrawDAO()
    }

    val salaryStatusLiveData: RxLiveData<SalaryStatus> by lazy { RxLiveData() }
    val withdrawResultLiveData: RxLiveData<StreamerWithdrawResultEnum> by lazy { RxLiveData() }
    val agreeResultLiveData: RxLiveData<AgreeResult> by lazy { RxLiveData() }
    val isAgreeLiveData: RxLiveData<IsAgreeResult> by lazy { RxLiveData() }
    val checkWithdrawLiveData: RxLiveData<WithdrawEmpty> by lazy { RxLiveData() }

    fun salaryStatus() {
        postLoading()
        withdrawApi.salaryStatus().subscribe(object : RxObserver<SalaryStatus>() {
            override fun onNext(status: SalaryStatus) {
                salaryStatusLiveData.postValue(status)
            }
        })
    }

    fun withdrawSalary(money: Int) {
        postLoading()
        withdrawApi.withdrawSalary(money)
            .subscribe(object : RxObserver<StreamerWithdrawResultEnum>(withdrawResultLiveData.errorLiveData) {
                override fun onNext(result: StreamerWithdrawResultEnum) {
                    // The requested amount is stamped only on an OK result, so any other result
                    // keeps withdrawMoney as received.
                    if (result.result == StreamerWithdrawResultEnum.OK.result) {
                        result.withdrawMoney = money
                    }
                    withdrawResultLiveData.postValue(result)
                }
                override fun onError(e: Throwable) {
                    // For audit errors toastOnError is cleared, and the base handling still runs
                    // with withdrawResultLiveData.errorLiveData.
                    if (AuditPunishUtil.isAudit(e)) {
                        toastOnError = false
                    }
                    super.onError(e)
                }
            })
    }

    fun checkWithdraw() {
        postLoading()
        withdrawApi.checkWithdraw()
            .subscribe(object : RxObserver<WithdrawEmpty>(checkWithdrawLiveData.errorLiveData) {
                override fun onNext(result: WithdrawEmpty) {
                    checkWithdrawLiveData.postValue(result)
                }
                override fun onError(e: Throwable) {
                    // Only audit errors take the base error path. Any other failure cancels the UI
                    // delegate and posts a fresh WithdrawEmpty, so observers get an empty result
                    // rather than an error.
                    if (AuditPunishUtil.isAudit(e)) {
                        toastOnError = false
                        super.onError(e)
                        return
                    }
                    uiDelegate?.cancel()
                    checkWithdrawLiveData.postValue(WithdrawEmpty())
                }
            })
    }

    fun agree(name: String, isCancel: Boolean) {
        postLoading()
        accountApi.agree(name, isCancel).subscribe(object : RxObserver<AgreeResult>() {
            override fun onNext(result: AgreeResult) {
                // For example, agree(XIN_PAY, true) posts a result whose name is XIN_PAY and
                // isCancel is true.
                result.name = name
                result.isCancel = isCancel
                agreeResultLiveData.postValue(result)
            }
        })
    }

    fun isAgree(name: String){
        postLoading()
        accountApi.isAgree(name).subscribe(object : RxObserver<Boolean>() {
            override fun onNext(agree: Boolean) {
                // Stored before posting, so an observer that reads withdrawDAO on the new value
                // sees the same flag.
                withdrawDAO.isProtocolCheck = agree
                isAgreeLiveData.postValue(IsAgreeResult(name, agree))
            }
        })
    }
}
