/*
 * Wraps a PayWay and derives its display label and icon drawable from type on every read, so both
 * follow the wrapped type; extraText is the only freely set state. The companion's getName gives
 * labels for display, two of them from string resources via getStringGlobal, while getSaType
 * returns fixed literals, and both share one fallback label for unmatched ways.
 */
package com.dorbetia.pay.bean.buy

import com.abc.def.ghi.ISelectPayWay.PayWay
import com.dorbetia.pay.api.R
import com.dorbetia.sawa.base.extension.getStringGlobal

class PayWayItem(val type: PayWay) {
    var name: String = ""
        get() = getName(type)

    var extraText = ""

    val icon: Int
        get() {
            return when (type) {
                PayWay.WE_CHAT_PAY -> R.drawable.ic_pay_way_wechatpay
                PayWay.ALI_PAY -> R.drawable.ic_pay_way_alipay
                PayWay.UNION_PAY -> R.drawable.ic_pay_way_union
                PayWay.QQ_PAY -> R.drawable.ic_pay_way_qq
                PayWay.JD_PAY -> R.drawable.ic_pay_way_union
                PayWay.CREDIT_PAY -> R.drawable.ic_pay_way_credit
                else -> R.drawable.ic_pay_way_wechatpay
            }
        }

    override fun toString(): String {
        return "PayWay:[type:${type.name}, name:${name}]"
    }

    companion object {
        @JvmStatic
        fun getName(way: PayWay): String {
            return when (way) {
                PayWay.QQ_PAY -> "QQ钱包"
                PayWay.WE_CHAT_PAY -> getStringGlobal(com.dorbetia.resource.R.string.live_pay_wechat)
                PayWay.ALI_PAY -> getStringGlobal(com.dorbetia.resource.R.string.live_pay_alipay)
                PayWay.UNION_PAY -> "银联支付"
                PayWay.JD_PAY -> "京东支付"
                PayWay.CREDIT_PAY -> "蚂蚁花呗"
                PayWay.GOOGLE_PAY -> "GooglePay"
                else -> "未知的支付方式"
            }
        }

        @JvmStatic
        fun getSaType(way: PayWay): String {
            return when (way) {
                PayWay.QQ_PAY -> "QQ钱包"
                // Unlike getName, these two labels are literals and do not follow the app's string
                // resources.
                PayWay.WE_CHAT_PAY -> "微信支付"
                PayWay.ALI_PAY -> "支付宝"
                PayWay.UNION_PAY -> "银联支付"
                PayWay.JD_PAY -> "京东支付"
                PayWay.CREDIT_PAY -> "蚂蚁花呗"
                PayWay.GOOGLE_PAY -> "GooglePay"
                else -> "未知的支付方式"
            }
        }
    }
}
