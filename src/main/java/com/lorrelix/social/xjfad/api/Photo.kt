/*
 * Describes one photo: url and is_real come from JSON, while path has no JSON key and is excluded
 * from Gson reads and writes when Expose annotations are honoured.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Photo(
    @SerializedName("url")
    val url: String?,
    @SerializedName("is_real")
    val isReal: Boolean,

    /**
     * 图片在本地的地址
     */
    @Expose(deserialize = false, serialize = false)
    val path:String
)
