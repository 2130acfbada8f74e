/*
 * Gson model of a document payload: title, content and the is_rtl flag.
 */
package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

data class LantarexDocsvrApiResult(
    val content: String,
    @SerializedName("is_rtl")
    val is_rtl: Boolean,
    val title: String
)
