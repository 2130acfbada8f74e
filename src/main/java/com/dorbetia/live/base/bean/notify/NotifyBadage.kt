/*
 * Holds notification badge counts and turns itself into JSON through disableHtmlGson.
 */
package com.dorbetia.live.base.bean.notify

import com.dorbetia.live.base.utils.disableHtmlGson
import io.reactivex.Observable

class NotifyBadage {
    //反馈提醒通知
    var feedback = 0
    /**
     * Returns JSON, so logging or string concatenation prints the serialized badge counts.
     */
    override fun toString(): String {
        if ((this as Any) is Observable<*>) throw RuntimeException("io.reactivex.Observable can not to json") else {
            val json = disableHtmlGson.toJson(this)
            return json
        }
    }
}
