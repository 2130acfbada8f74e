/*
 * An emoji package as Gson reads it, with its id, name, icon, type and its ImEmojiItem list.
 */
package com.lorrelix.social.xjfad.manager.emoji.live

import com.google.gson.annotations.SerializedName

/**
 * emojiList is nullable, so a JSON null replaces its empty-list default.
 */
data class ImEmojiPackageItem(
    @SerializedName("package_id")
    var packageId: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("type")
    var type: Int = 1,
    @SerializedName("emoji_list")
    var emojiList: List<ImEmojiItem>? = emptyList()
)
