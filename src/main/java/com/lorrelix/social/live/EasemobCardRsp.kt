/*
 * Response holding cards keyed by string; the whole map may be null.
 */
package com.lorrelix.social.live

import com.google.gson.annotations.SerializedName

data class EasemobCardRsp(
    @SerializedName("item_map")
    val item: Map<String, EasemobCardItem>?,
)
