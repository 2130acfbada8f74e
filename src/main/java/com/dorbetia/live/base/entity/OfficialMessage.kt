/*
 * Holds an official message parsed by Gson, with read_more and message_type bound to camelCase
 * fields through SerializedName.
 */
package com.dorbetia.live.base.entity

import com.google.gson.annotations.SerializedName

class OfficialMessage {
    var id = 0
    var title: String = ""

    @SerializedName("read_more")
    var readMore: String = ""
    var body: String = ""
    var datetime: Long = 0
    var unread = false

    @SerializedName("message_type")
    var messageType = 0 // 消息类型
}
