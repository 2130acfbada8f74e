/*
 * Optional hooks with empty defaults for PaySdkKt's custom mode, so subclasses override only what
 * they need.
 */
package com.dorbetia.pay

import com.dorbetia.pay.bean.buy.PayWayItem

abstract class PayCustomCallback {

    open fun onPayWayChanged(list: List<PayWayItem>) {}

    /**
     * 切换当前选中的支付方式
     */
    open fun onSelectedChange(position: Int) {}

    open fun onInit(success: Boolean, code: Int, msg: String) {}
}
