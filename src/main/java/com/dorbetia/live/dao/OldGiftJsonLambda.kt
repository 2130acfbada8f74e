/*
 * Builds a log message lazily: invoking it writes the gift id, then the gift serialized by
 * disableHtmlGson, throwing first if the gift is an Observable.
 */
package com.dorbetia.live.dao

import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.bean.gift.Gift
import io.reactivex.Observable

/**
 * 替换旧礼物字段时的日志内容
 * 如果是Observable则抛异常
 */
class OldGiftJsonLambda(private val oldGift: Gift): () -> String {
    override fun invoke(): String {
        val builder = StringBuilder().append("update: queryByAll, 替换旧礼物字段: \nmap[")
            .append(oldGift.id).append("] = ")
        if ((oldGift as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        // JSON is produced only when the message is requested, not when the lambda is created.
        return builder.append(disableHtmlGson.toJson(oldGift)).toString()
    }

}
