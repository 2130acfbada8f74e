/*
 * Gives feed items a toString that returns their JSON form, produced by the shared disableHtmlGson
 * instance, in place of the default object text.
 */
package com.dorbetia.weibo.bean

import com.dorbetia.live.base.utils.disableHtmlGson

import io.reactivex.Observable

class WeiboGuessYouLikeItem : WeiboInfo() {
    override fun toString(): String {
        if ((this as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        val json = disableHtmlGson.toJson(this)
        return json
    }
}
