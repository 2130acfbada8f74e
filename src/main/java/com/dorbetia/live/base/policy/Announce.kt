/*
 * Gson model of an announcement summary: unread count, optional preview text, last timestamp.
 */
package com.dorbetia.live.base.policy

import com.google.gson.annotations.SerializedName

data class Announce(
    @SerializedName("unread")
    val unread: Int,
    @SerializedName("preview")
    val preview: String?,
    @SerializedName("last_ts")
    val lastTs: Int
)
