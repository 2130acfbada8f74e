package com.dorbetia.live.home.policy

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 隐私协议更新：标题、正文，正文中要做成链接的文字(placeholder)，以及更新时间(秒)。
 * Shown when updateTime is later than the time the user last agreed.
 */
@Parcelize
data class PolicyUpdateModel(
    val title: String? = null,
    val content: String? = null,
    val placeholder: List<Placeholder>? = null,
    @SerializedName("update_time")
    val updateTime: Long = 0,
) : Parcelable {

    /**
     * A piece of the content text that opens link when tapped.
     */
    @Parcelize
    data class Placeholder(
        val text: String? = null,
        val link: String? = null,
    ) : Parcelable
}
