/*
 * Holds one tab's icon strings, filled by Gson from JSON keys; the messageIcon field is used by
 * the message tab.
 */
package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

class CustomTabRecordItem {
    @SerializedName("tab_id")
    var tabId = 0

    @SerializedName("icon_click")
    var iconClick: String = ""
    var icon: String = ""

    /**
     *  消息tab使用该字段
     */
    @SerializedName("message_icon")
    var messageIcon = ""

    @SerializedName("icon_zh")
    var iconZh = ""

    @SerializedName("icon_click_zh")
    var iconClickZh: String = ""
}
