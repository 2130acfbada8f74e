/*
 * Fetches noble membership data and runs the two purchase calls through NobleApi, posting each
 * result to its own RxLiveData for the UI to observe. The order and diamond calls both call
 * postLoading first and pass their LiveData's errorLiveData to the observer. They also copy
 * request values onto the returned object, so observers can tell which purchase a result belongs
 * to.
 */
package com.dorbetia.honour.noble.viewmodel

import com.dorbetia.honour.noble.api.NobleApi
import com.dorbetia.honour.noble.bean.NobleDiamondPayResult
import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.dorbetia.honour.noble.bean.NobleOrder
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.Network

class NobleViewModel : RxViewModel() {
    /**
     * Built on first use from Network.proxy, so the proxy is only created when the first request
     * is made.
     */
    private val nobleApi: NobleApi by lazy {
        Network.proxy(NobleApi::class.java)
    }
    val noblesLiveData by lazy {
        RxLiveData<List<NobleInfoItem>>()
    }

    //创建订单
    val orderLiveData by lazy {
        RxLiveData<NobleOrder>()
    }

    //钻石支付
    val diamondPayLiveData by lazy {
        RxLiveData<NobleDiamondPayResult>()
    }

    /**
     * Unlike the two purchase calls, this observer is given no error LiveData. isEntire is passed
     * straight to the API.
     */
    fun info(isEntire: Boolean) {
        nobleApi.info(isEntire)
            .subscribe(object : RxViewModel.RxObserver<List<NobleInfoItem>>() {
                override fun onNext(result: List<NobleInfoItem>) {
                    noblesLiveData.postValue(result)
                }
            })
    }

    /**
     * 创建支付订单
     */
    fun createOrder(payId: Int, roomId: Int = 0) {
        postLoading()
        // A roomId of 0 or less is sent as null. For example, roomId 0 sends null, yet the posted
        // order still records 0 in its roomId.
        nobleApi.createNobleOrder(payId, if (roomId > 0) roomId else null)
            .subscribe(object : RxViewModel.RxObserver<NobleOrder>(
                orderLiveData.errorLiveData
            ) {
                override fun onNext(order: NobleOrder) {
                    order.payId = payId
                    order.roomId = roomId
                    orderLiveData.postValue(order)
                }

                override fun onError(e: Throwable) {
                    // When the error is an audit punishment, toastOnError is cleared before the
                    // base onError handler runs.
                    if (AuditPunishUtil.isAudit(e)) toastOnError = false
                    super.onError(e)
                }
            })
    }

    /**
     * diamonds is not sent to the server. It is only stamped onto the result as oriDiamonds after
     * a successful call.
     */
    fun buyByDiamonds(payId: Int, roomId: Int, diamonds: Int) {
        postLoading()
        nobleApi.buyByDiamonds(payId, roomId)
            .subscribe(object : RxViewModel.RxObserver<NobleDiamondPayResult>(
                diamondPayLiveData.errorLiveData
            ) {
                override fun onNext(t: NobleDiamondPayResult) {
                    //保存钻石消耗数
                    t.oriDiamonds = diamonds
                    diamondPayLiveData.postValue(t)
                }
                override fun onError(e: Throwable) {
                    // Uses the same audit check as createOrder, so audit punishments skip the
                    // toast here as well.
                    if (AuditPunishUtil.isAudit(e)) toastOnError = false
                    super.onError(e)
                }
            })
    }
}
