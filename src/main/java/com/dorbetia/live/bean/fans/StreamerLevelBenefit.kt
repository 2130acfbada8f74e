/*
 * Holds one benefit of a level, read by Gson from snake_case keys, with a short and an expanded
 * set of icon, title and description plus an action string. Every field defaults to false, zero or
 * empty.
 */
package com.dorbetia.live.bean.fans

import com.google.gson.annotations.SerializedName

/**
 * 守护等级权益
 */
open class StreamerLevelBenefit {
    // 已作废
    @Deprecated("")
    @SerializedName("is_lock")
    var isLock: Boolean = false
    var level: Int = 0

    @SerializedName("icon")
    var icon: String = ""
    @SerializedName("icon_lock")
    var iconLock: String = ""
    @SerializedName("title")
    var title: String = ""
    @SerializedName("desc")
    var desc: String = ""

    // 展开权益
    @SerializedName("title_expand")
    var titleExpand: String = ""
    @SerializedName("desc_expand")
    var descExpand: String = ""
    @SerializedName("icon_expand")
    var iconExpand: String = ""
    @SerializedName("action")
    var action: String = ""

    /**
     * Only the title and the description are printed, so two benefits with the same text look
     * alike in logs.
     */
    override fun toString(): String {
        return "(title='$title', desc='$desc')"
    }
}
