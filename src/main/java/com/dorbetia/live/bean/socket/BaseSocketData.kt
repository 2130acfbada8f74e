/*
 * Base socket payload holding msgId and accountId, each annotated for both Gson and
 * kotlinx.serialization so the keys msg_id and id map the same way in either library.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class BaseSocketData() {
    @SerializedName("msg_id")
    @SerialName("msg_id")
    var msgId: Int = 0

    @SerializedName("id")
    @SerialName("id")
    var accountId: String = ""

    constructor(accountId: String) : this() {
        this.accountId = accountId
    }
}
