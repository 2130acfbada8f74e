/*
 * Records a click on a cover and links it to its CoverShowEvent through key. clickTime defaults to
 * the moment the object is built, and toString returns the object as JSON from disableHtmlGson.
 */
package com.dorbetia.live.sa.bean

import com.dorbetia.live.base.utils.disableHtmlGson
import io.reactivex.Observable

/**
 * 封面点击事件
 */
class CoverClickEvent(
        val id: Int = 0,
        /**
         * [com.dorbetia.live.sa.bean.CoverShowEvent.key]
         */
        val key: String,
        /**
         * 点击时间
         */
        val clickTime: Long = System.currentTimeMillis()
) {

    override fun toString(): String {
        if ((this as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        return disableHtmlGson.toJson(this)
    }
}
