/*
 * Holds one noble-tier record decoded from JSON, where every field has a default so missing keys
 * still decode, and maps the raw numeric level to an enum each time it is read.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each renamed field carries both a Gson and a kotlinx.serialization name, so either parser reads
 * the same snake_case keys.
 */
@Serializable
data class NobleBaseInfoItem(

    // 聊天气泡文字颜色
    @SerializedName("comment_color")
    @SerialName("comment_color")
    val commentColor: String = "",
    val desc: String = "",
    // 头像框
    val icon: String = "",
    // 聊天气泡背景
    @SerializedName("icon_background")
    @SerialName("icon_background")
    val iconBackground: String = "",
    // 聊天气泡边框
    @SerializedName("icon_border")
    @SerialName("icon_border")
    val iconBorder: String = "",
    @SerializedName("join_show")
    @SerialName("join_show")
    val joinShow: String = "",
    @SerializedName("left_days")
    @SerialName("left_days")
    val leftDays: Int = 0,
    @SerializedName("level")
    @SerialName("level")
    val levelValue: Int? = null,
    val mount: NobleMountItem? = null,
    val name: String = "",
){
    val level: NobleLevelEnum?
        get() {
            // Scans the enum values in declaration order and returns the first whose value equals
            // levelValue, for example level 3 finds the entry with value 3.
            for (nle in NobleLevelEnum.values()) {
                if (levelValue != null && nle.value == levelValue) return nle
            }
        // Reached when levelValue is null or matches no enum value.
        return null
    }
}
