/*
 * Maps pay result codes onto charge-limit handling, and opens the charge-limit dialog through the
 * pay service if one is registered.
 */
package com.dorbetia.pay.utils

import android.content.Context

import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.pay.IPayService

object ChargeLimitHelper {
    /**
     * 打开充值限制页面
     *
     * @param type 类型
     * @param msg 提示语
     *
     * @return 支付服务不可用时返回 FALSE
     */
    fun open(context: Context, type: Int, msg: String): Boolean {
        val service = ServiceProviders.getService(IPayService::class.java)
        return service?.openChargeLimitDialog(context, type, msg) ?: false
    }

    /**
     * 支付判断风控
     */
    fun isChargeLimitCode(code: Int): Int {
        return when (code) {
            // Codes 2026 to 2031 pass through unchanged; any other code, including 2032 itself,
            // becomes 2032, so 500 gives 2032.
            2026, 2027, 2028, 2029, 2030, 2031 -> code
            else -> 2032
        }
    }

    /**
     * 判断是否需要风控
     */
    fun needShowChargeLimitDialog(code: Int): Boolean{
        return when(code){
            2026, 2027, 2028, 2029, 2030, 2031, 2032 -> true
            else -> false
        }
    }
}
