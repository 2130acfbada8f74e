/*
 * Loads pay products and recharge rules, creates cash and custom-amount orders, requests payment
 * QR codes and checks recharge order status, publishing each result to its own live data. Each
 * method fires one request on mApi and posts the reply from an RxObserver callback. The two order
 * calls and the status check also post failures on moreDataLiveData, paired with the PayInfoItem
 * or diamond count the caller passed. The UI observes these fields and can show or hide a progress
 * dialog through uiDelegate.
 */
package com.dorbetia.pay.viewmodel

import androidx.annotation.StringRes
import com.dorbetia.live.base.utils.join
import com.dorbetia.live.base.viewmodel.ErrorData
import com.dorbetia.live.base.viewmodel.ErrorRxLiveData
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.buy.BuyDiamondItem
import com.dorbetia.live.bean.buy.DiamondRule
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayQrCodeItem
import com.dorbetia.live.bean.buy.PayQueryOrderRsp
import com.dorbetia.network.Network
import com.dorbetia.pay.api.OrderApi
import com.dorbetia.sawa.base.extension.getStringGlobal
import org.json.JSONObject

class OrderModelKt : RxViewModel() {
    private val mApi = Network.proxy(OrderApi::class.java)
    var payInfoLiveData = RxLiveData<List<PayInfoItem>>()
    var diamondRuleLiveData = RxLiveData<DiamondRule>()
    val createCustomOrderLiveData = ErrorRxLiveData<BuyDiamondItem, PayInfoItem>()
    val createCashOrderLiveData = ErrorRxLiveData<BuyDiamondItem, PayInfoItem>()
    val createCustomPayQrCodeLiveData = RxLiveData<PayQrCodeItem>()
    val createPayQrCodeLiveData = RxLiveData<PayQrCodeItem>()
    val queryOrderLiveData = ErrorRxLiveData<PayQueryOrderRsp, Int>() //diamond

    fun getPayInfo() {
        mApi.fetchPayInfo().subscribe(object : RxObserver<List<PayInfoItem>>() {
            override fun onNext(t: List<PayInfoItem>) {
                payInfoLiveData.postValue(t)
            }
        })
    }

    /**
     * 创建订单，extra 与商品信息合并后一起提交
     */
    fun createCashOrder(payInfo: PayInfoItem, extra: JSONObject = JSONObject()) {
        // Parsing extra's string gives a new object, so what join does to json leaves the caller's
        // extra as it was passed.
        val json = JSONObject(extra.toString())
        json.join(payInfo.toJSON())
        mApi.createCashOrder(payInfo.id, payInfo.couponId, json.toString())
            .subscribe(object : RxObserver<BuyDiamondItem>() {
                override fun onNext(t: BuyDiamondItem) {
                    // The reply is tagged with the item it was ordered for, so an observer of
                    // createCashOrderLiveData knows which product succeeded.
                    t.payInfo = payInfo
                    createCashOrderLiveData.postValue(t)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    // Failures go to the separate moreDataLiveData stream and carry the same
                    // payInfo, so the UI can tell which item failed.
                    val data = ErrorData<PayInfoItem>()
                    data.error = t
                    data.data = payInfo
                    createCashOrderLiveData.moreDataLiveData.postValue(data)
                }
            })
    }

    /**
     * 创建自定义金额订单
     */
    fun createCustomOrder(payInfo: PayInfoItem, extra: JSONObject = JSONObject()) {
        val json = JSONObject(extra.toString())
        json.join(payInfo.toJSON())
        // The custom-amount order is keyed by price and buyDirectly rather than the product id,
        // but its body is built the same way as in createCashOrder.
        mApi.createCustomOrder(payInfo.price, payInfo.couponId, payInfo.buyDirectly, json.toString())
            .subscribe(object : RxObserver<BuyDiamondItem>() {
                override fun onNext(t: BuyDiamondItem) {
                    t.payInfo = payInfo
                    createCustomOrderLiveData.postValue(t)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    val data = ErrorData<PayInfoItem>()
                    data.error = t
                    data.data = payInfo
                    createCustomOrderLiveData.moreDataLiveData.postValue(data)
                }
            })
    }

    /**
     * 通过商品id创建二维码
     */
    fun createPayQrCode(id: Int, extra: JSONObject = JSONObject()) {
        // The extra JSON is sent as is, without merging in product data, and errors are left to
        // the default RxObserver handling; nothing is posted to the live data on failure.
        mApi.createPayQrCode(id, extra.toString())
            .subscribe(object : RxObserver<PayQrCodeItem>() {
                override fun onNext(t: PayQrCodeItem) {
                    createPayQrCodeLiveData.postValue(t)
                }
            })
    }

    /**
     * 通过自定义金额创建二维码
     */
    fun createCustomPayQrCode(price: Int, extra: JSONObject = JSONObject()) {
        mApi.createCustomPayQrCode(price, extra.toString())
            .subscribe(object : RxObserver<PayQrCodeItem>() {
                override fun onNext(t: PayQrCodeItem) {
                    createCustomPayQrCodeLiveData.postValue(t)
                }
            })
    }

    /**
     * 获取钻石充值规则
     */
    fun buyDiamondRule() {
        mApi.buyDiamondRule().subscribe(object : RxObserver<DiamondRule>() {
            override fun onNext(t: DiamondRule) {
                diamondRuleLiveData.postValue(t)
            }
        })
    }

    /**
     * The diamond count is not sent to the server; it is carried onto the reply or the error data
     * so observers can show how many diamonds the order was for.
     */
    fun rechargeQueryOrder(orderId: String, diamond: Int) {
        // Both the success and error callbacks call postSuccess, so the loading state always ends
        // whichever way the request finishes.
        postLoading()
        mApi.rechargeQueryOrder(orderId)
            .subscribe(object : RxObserver<PayQueryOrderRsp>() {
                override fun onNext(t: PayQueryOrderRsp) {
                    postSuccess()
                    t.diamond = diamond
                    queryOrderLiveData.postValue(t)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    postSuccess()
                    val data = ErrorData<Int>()
                    data.error = t
                    data.data = diamond
                    queryOrderLiveData.moreDataLiveData.postValue(data)
                }
            })
    }

    fun showProgress(str: String) {
        uiDelegate.show(str)
    }
    /**
     * Resolves the string resource with getStringGlobal and then shows it through the String
     * overload.
     */
    fun showProgress(@StringRes res: Int) {
        showProgress(res.getStringGlobal())
    }

    fun hideProgress() {
        uiDelegate.cancel()
    }
}
