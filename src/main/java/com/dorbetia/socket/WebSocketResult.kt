/*
 * Socket message envelope with a numeric message id and a SocketBodyEntity body. msg_id is named
 * for both kotlinx and Gson. The secondary constructors turn any payload into a JSON body, and
 * toString renders the whole envelope as JSON.
 */
package com.dorbetia.socket

import com.dorbetia.common.network.websocket.SocketBodyEntity
import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class WebSocketResult {
    @SerialName("msg_id")
    @SerializedName("msg_id")
    var msgId: Int = 0
    var body: SocketBodyEntity? = null

    constructor()

    /**
     * With no payload, an empty Any() is serialized as the body.
     */
    constructor(msgId: Int) : this(msgId, Any())

    constructor(msgId: Int, body: SocketBodyEntity) {
        this.msgId = msgId
        this.body = body
    }

    constructor(msgId: Int, data: Any) {
        this.msgId = msgId
        // Strings are used as-is, Rx Observables are rejected, and anything else is converted with
        // Gson.
        val json = (data as? String) ?: let {
            if (data  is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            disableHtmlGson.toJson(data)
        }
        this.body = SocketBodyEntity(json, 0, "")
    }

    override fun toString() : String {
        if ((this as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        return disableHtmlGson.toJson(this)
    }
}
