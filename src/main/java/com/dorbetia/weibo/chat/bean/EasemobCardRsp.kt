/*
 * Gson wrapper for item_map, a nullable map from string keys to EasemobCardItem.
 */
package com.dorbetia.weibo.chat.bean

import com.google.gson.annotations.SerializedName

data class EasemobCardRsp(
    @SerializedName("item_map")
    val item: Map<String, EasemobCardItem>?
)
