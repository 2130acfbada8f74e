/*
 * Pairs an unread count with the latest OfficialMessage, read from unread_count and last_one; from
 * defaults to empty.
 */
package com.dorbetia.live.base.entity

import com.google.gson.annotations.SerializedName

data class OfficialMessageStatusEntity(
    @SerializedName("unread_count")
    var unreadCount: Int = 0,
    @SerializedName("last_one")
    var lastMessage: OfficialMessage? = null,
) {
    var from: String = ""
}
