/*
 * Contract for one payment SDK session, implemented by PaySdkKt: init must come before sdkPay, a
 * paying flag guards against duplicate orders, a selected pay way is kept, and onDestory ends it.
 */
package com.dorbetia.pay

import com.dorbetia.live.base.bean.pay.OrderItem
import com.dorbetia.pay.bean.buy.PayWayItem

interface IPaySdk {

    /**
     * 是否正在充值中
     */
    fun isPaying(): Boolean

    fun init(isCustom: Boolean, callback: PayCustomCallback?)

    /**
     * 删除前调用此方法
     */
    fun onDestory()

    fun setCustom()

    fun sdkPay(item: OrderItem, listener: PayResultListener)

    /**
     * 获取支付方式
     */
    fun getPayWay(): PayWayItem

    /**
     * 设置获取支付方式
     */
    fun setPayWay(payWay: PayWayItem)

    /**
     * 是否在充值，用于防止重复点击
     */
    fun togglePaying(target: Boolean, from: String)

}
