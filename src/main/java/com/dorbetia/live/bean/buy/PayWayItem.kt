/*
 * Wraps a PayWay and derives its display name and drawable icon from it on every read. The
 * companion's getName and getSaType each map a PayWay to a label, with a fallback label for
 * unlisted ways. getName takes the WeChat and Alipay labels from string resources, while getSaType
 * uses fixed text, so those two are the only ways whose labels can differ between them.
 */
package com.dorbetia.live.bean.buy

import com.abc.def.ghi.ISelectPayWay.PayWay
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.getString
import kotlin.jvm.JvmStatic

/**
 * 支付方式item
 */
class PayWayItem
/**
 * @param type 支付方式
 */(val type: PayWay) {
    // Every read returns getName(type); a value assigned here is stored but never read back.
    var name: String = ""
        get() = getName(type)

    var extraText = ""

    /**
     * 支付方式图标
     */
    val icon: Int
        get() {
            // GOOGLE_PAY and any other unlisted way take the else branch and get the WeChat icon.
            val id: Int
            when (type) {
                PayWay.WE_CHAT_PAY -> id = R.drawable.ic_pay_way_wechatpay
                PayWay.ALI_PAY -> id = R.drawable.ic_pay_way_alipay
                PayWay.UNION_PAY -> id = R.drawable.ic_pay_way_union
                PayWay.QQ_PAY -> id = R.drawable.ic_pay_way_qq
                PayWay.JD_PAY -> id = R.drawable.ic_pay_way_union
                PayWay.CREDIT_PAY -> id = R.drawable.ic_pay_way_credit
                else -> id = R.drawable.ic_pay_way_wechatpay
            }
            return id
        }

    // name here is the value computed by getName, not any assigned text.
    override fun toString(): String {
        return "PayWay:" + "[" +
                "type:" + type.name + ", " +
                "name:" + name +
                "]"
    }

    companion object {
        /**
         * 支付方式名称
         */
        @JvmStatic
        fun getName(way: PayWay): String {
            var name: String
            // Example: ALI_PAY resolves live_pay_alipay through getString, while QQ_PAY returns
            // its fixed label directly.
            when (way) {
                PayWay.QQ_PAY -> name = "QQ钱包"
                PayWay.WE_CHAT_PAY -> name =
                    getString(R.string.live_pay_wechat)
                PayWay.ALI_PAY -> name = getString(R.string.live_pay_alipay)
                PayWay.UNION_PAY -> name = "银联支付"
                PayWay.JD_PAY -> name = "京东支付"
                PayWay.CREDIT_PAY -> name = "蚂蚁花呗"
                PayWay.GOOGLE_PAY -> name = "GooglePay"
                else -> name = "未知的支付方式"
            }
            return name
        }

        @JvmStatic
        fun getSaType(way: PayWay): String {
            val saType: String
            when (way) {
                PayWay.QQ_PAY -> saType = "QQ钱包"
                PayWay.WE_CHAT_PAY -> saType = "微信支付"
                PayWay.ALI_PAY -> saType = "支付宝"
                PayWay.UNION_PAY -> saType = "银联支付"
                PayWay.JD_PAY -> saType = "京东支付"
                PayWay.CREDIT_PAY -> saType = "蚂蚁花呗"
                PayWay.GOOGLE_PAY -> saType = "GooglePay"
                else -> saType = "未知的支付方式"
            }
            return saType
        }
    }
}
