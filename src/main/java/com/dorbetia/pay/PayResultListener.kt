package com.dorbetia.pay

import com.dorbetia.pay.bean.buy.PayWayItem

interface PayResultListener {
    /**
     * 充值结果
     */
    fun onResult(result: PayResult)

    /**
     * 支付失败
     * @param payWay 当前失败的支付方式
     */
    fun onPayFail(payWay: PayWayItem)
}
