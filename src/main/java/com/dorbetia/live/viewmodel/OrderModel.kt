/*
 * Runs the order and payment calls through one OrderApi proxy, with each public method subscribing
 * to a single call and posting the result into its own LiveData for observers. The two
 * order-creation methods build the request body by merging the caller's extra JSON with the chosen
 * PayInfoItem. They attach that item to the result on success, and on failure post an ErrorData
 * holding both the throwable and the item to moreDataLiveData. rechargeQueryOrder carries the
 * diamond count through both outcomes in the same way. showProgress and hideProgress forward to
 * uiDelegate and are not tied to any request.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.OrderApi
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.utils.getString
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
import org.json.JSONObject

class OrderModelKt : RxViewModel() {
    /**
     * One proxy per ViewModel instance, shared by every request method below.
     */
    private val mApi: OrderApi = ZvodRetrofit().proxy(OrderApi::class.java)
    var payInfoLiveData = RxLiveData<List<PayInfoItem>>()
    var diamondRuleLiveData = RxLiveData<DiamondRule>()
    /**
     * The second type argument is the context posted with errors, here the PayInfoItem that was
     * being ordered.
     */
    val createCustomOrderLiveData = ErrorRxLiveData<BuyDiamondItem, PayInfoItem>()
    val createCashOrderLiveData = ErrorRxLiveData<BuyDiamondItem, PayInfoItem>()
    val createCustomPayQrCodeLiveData = RxLiveData<PayQrCodeItem>()
    val createPayQrCodeLiveData = RxLiveData<PayQrCodeItem>()
    /**
     * Errors carry the Int diamond count passed to rechargeQueryOrder.
     */
    val queryOrderLiveData = ErrorRxLiveData<PayQueryOrderRsp, Int>()

    fun getPayInfo() {
        mApi.fetchPayInfo().subscribe(object : RxObserver<List<PayInfoItem>>() {
            override fun onNext(payInfoItems: List<PayInfoItem>) {
                payInfoLiveData.postValue(payInfoItems)
            }
        })
    }

    fun showProgress(str: String) {
        uiDelegate.show(str)
    }

    /**
     * Resolves the string resource, then reuses the String overload.
     */
    fun showProgress(res: Int) {
        showProgress(getString(res))
    }

    fun createCashOrder(payInfo: PayInfoItem, extra: JSONObject = JSONObject()) {
        // Copying extra through its string form means the join below writes into the copy, never
        // into the caller's object.
        val json = JSONObject(extra.toString())
        json.join(payInfo.toJSON())
        mApi.createCashOrder(
                payInfo.id,
                payInfo.couponId,
                json.toString()
        ).subscribe(object : RxObserver<BuyDiamondItem>() {
            override fun onNext(ret: BuyDiamondItem) {
                // The item is set on the response so observers of a success know which payment
                // option it came from.
                ret.payInfo = payInfo
                createCashOrderLiveData.postValue(ret)
            }

            override fun onError(e: Throwable) {
                // The base handling runs first, then the failure is posted with its item.
                super.onError(e)
                val data = ErrorData<PayInfoItem>()
                data.error = e
                data.data = payInfo
                createCashOrderLiveData.moreDataLiveData.postValue(data)
            }
        })
    }

    fun createCustomOrder(payInfo: PayInfoItem, extra: JSONObject = JSONObject()) {
        val json = JSONObject(extra.toString())
        json.join(payInfo.toJSON())
        // Unlike createCashOrder, this sends the price and buyDirectly flag rather than the item
        // id.
        mApi.createCustomOrder(
                payInfo.price,
                payInfo.couponId,
                payInfo.buyDirectly,
                json.toString()
        ).subscribe(object : RxObserver<BuyDiamondItem>() {
            override fun onNext(ret: BuyDiamondItem) {
                ret.payInfo = payInfo
                createCustomOrderLiveData.postValue(ret)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                val data = ErrorData<PayInfoItem>()
                data.error = e
                data.data = payInfo
                createCustomOrderLiveData.moreDataLiveData.postValue(data)
            }
        })
    }

    fun createPayQrCode(id: Int, extra: JSONObject = JSONObject()) {
        // Extra is sent as given, without merging item data; failures only reach the base onError.
        mApi.createPayQrCode(id, extra.toString())
                .subscribe(object : RxObserver<PayQrCodeItem>() {
                    override fun onNext(t: PayQrCodeItem) {
                        createPayQrCodeLiveData.postValue(t)
                    }
                })
    }

    fun createCustomPayQrCode(price: Int, extra: JSONObject = JSONObject()) {
        mApi.createCustomPayQrCode(price, extra.toString())
                .subscribe(object : RxObserver<PayQrCodeItem>() {
                    override fun onNext(t: PayQrCodeItem) {
                        createCustomPayQrCodeLiveData.postValue(t)
                    }
                })
    }

    fun buyDiamondRule() {
        mApi.buyDiamondRule().subscribe(object : RxObserver<DiamondRule>() {
            override fun onNext(diamondRule: DiamondRule) {
                diamondRuleLiveData.postValue(diamondRule)
            }
        })
    }

    fun rechargeQueryOrder(orderId: String, diamond: Int) {
        // postLoading is matched by postSuccess in both onNext and onError, so the loading state
        // ends whichever way the query finishes.
        postLoading()
        mApi.rechargeQueryOrder(orderId).subscribe(object : RxObserver<PayQueryOrderRsp>() {
            override fun onNext(rsp: PayQueryOrderRsp) {
                postSuccess()
                // The diamond count is not read from the response; the caller's value is copied
                // onto it, e.g. 100 passed in gives rsp.diamond == 100.
                rsp.diamond = diamond
                queryOrderLiveData.postValue(rsp)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                postSuccess()
                val data = ErrorData<Int>()
                data.error = e
                // The caller's diamond count is kept with the error so it is not lost when the
                // query fails.
                data.data = diamond
                queryOrderLiveData.moreDataLiveData.postValue(data)
            }
        })
    }

    fun hideProgress() {
        // Cancels whatever showProgress last showed through uiDelegate.
        uiDelegate.cancel()
    }
}
