/*
 * Carries the relate_unread count from a timeline status response, which stays null when the field
 * is absent.
 */
package com.dorbetia.live.base.bean.weibo

import com.google.gson.annotations.SerializedName

data class WeiboTimelineStatusResult(
    @SerializedName("relate_unread")
    val relateUnread: Int?
)
