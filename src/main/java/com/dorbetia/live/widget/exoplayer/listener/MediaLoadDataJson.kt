/*
 * Serializes a non-null MediaLoadData to JSON with disableHtmlGson each time invoke runs.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.android.exoplayer2.source.MediaSourceEventListener

internal class MediaLoadDataJson(private val mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData) :
    () -> String? {
    override fun invoke(): String? {
        //只要调用toJson后返回类型任然是Observable,那么转换结果就不是我们想要的,抛出exp提示一下
        if ((mediaLoadData as Any) is io.reactivex.Observable<*>) {
            // The exception leaves invoke without being caught.
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        return disableHtmlGson.toJson(mediaLoadData)
    }
}
