/*
 * Wraps the popup list from parsed data, returning an empty list instead of null when the raw list
 * is null.
 */
package com.dorbetia.live.bean.startup

import com.google.gson.annotations.SerializedName

class StartupPopups {
    /**
     * 弹窗列表
     * 可能会收到null，在get的时候保证返回空列表而不是null
     * 避免后续处理数据时候需要判null
     */
    @SerializedName("popups")
    private val rawPopups: List<LiveStartPopUp>? = emptyList()
    val popups: List<LiveStartPopUp>
        get() = if (rawPopups == null) emptyList() else rawPopups
}
