/*
 * Holds an Alipay account and name, and renders itself as JSON through the shared disableHtmlGson.
 */
package com.dorbetia.live.push.bean.account

import com.dorbetia.live.base.utils.disableHtmlGson
import io.reactivex.Observable

/**
 * Description: 支付宝内容
 */
class BindAlipayContent(val alipay:String,val name:String) {
    /**
     * Printing or string-concatenating this object gives its JSON form rather than the default
     * class name and hash.
     */
    override fun toString(): String {
        if ((this as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        return disableHtmlGson.toJson(this)
    }
}
