/*
 * Holds two UUID record flags bound to snake_case JSON keys through Gson annotations, and prints
 * itself as JSON.
 */
package com.dorbetia.live.base.bean.account

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable

class UuidRecordResult {
    /**
     * 是否为新的UUID
     */
    @SerializedName("is_new")
    var isNew = false

    /**
     * 是否在sdcard中登录过
     */
    @SerializedName("is_logined_at_sdcard")
    var isLoginedAtSdcard = false

    override fun toString(): String {
        if ((this as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        // toString returns the object serialized by the shared disableHtmlGson instance.
        return disableHtmlGson.toJson(this)
    }
}
