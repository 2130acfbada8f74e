/*
 * Withdrawal methods with their integer type codes: Alipay is 0 and WeChat is 1.
 */
package com.dorbetia.live.push.activity.withdraw.bean

enum class StreamerWithdrawBindingTypeEnum(val data: Int) {
    ALIPAY(0),
    WECHAT(1)
}
