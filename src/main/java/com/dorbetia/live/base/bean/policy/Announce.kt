/*
 * Gson-mapped announcement summary: unread count, nullable preview text and last timestamp.
 */
package com.dorbetia.live.base.bean.policy

import com.google.gson.annotations.SerializedName

data class Announce(
    @SerializedName("unread")
    val unread: Int,
    @SerializedName("preview")
    val preview: String?,
    @SerializedName("last_ts")
    val lastTs: Int
)
