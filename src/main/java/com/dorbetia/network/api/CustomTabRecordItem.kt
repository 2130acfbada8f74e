/*
 * Holds one custom tab record that kotlinx.serialization or Gson can decode, mapping snake_case
 * JSON keys to properties that default to empty strings or null.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomTabRecordItem(
    val icon: String = "",
    @SerialName("icon_click")
    @SerializedName("icon_click")
    val iconClick: String = "",
    @SerialName("icon_click_zh")
    @SerializedName("icon_click_zh")
    val iconClickZh: String = "",
    @SerialName("icon_zh")
    @SerializedName("icon_zh")
    val iconZh: String = "",
    @SerialName("message_icon")
    @SerializedName("message_icon")
    val messageIcon: String = "",
    @SerialName("tab_id")
    @SerializedName("tab_id")
    val tabIdValue: Int? = null,
) {
    /**
     * Returns the first LiveCustomTabTabEnum entry, in declaration order, whose value equals
     * tabIdValue; it gives null when tabIdValue is null or no entry matches.
     */
    val tabId: LiveCustomTabTabEnum?
        get() {
            LiveCustomTabTabEnum.values().forEach {
                val value = it.value
                if (tabIdValue != null && value == tabIdValue) {
                    return it
                }
            }
            return null
        }
}
