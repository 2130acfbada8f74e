/*
 * Gives the string constant for the Alipay account binding type.
 */
package com.dorbetia.live.push.bean.account

/**
 * Description: 绑定m账号的类型，目前只有一个支付宝的alipay_name
 */
object BindType {
    const val ALIPAY = "alipay_name"
}
