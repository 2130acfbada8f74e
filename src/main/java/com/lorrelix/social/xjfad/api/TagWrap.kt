/*
 * A Gson envelope whose label field becomes a nullable BasicTag.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class TagWrap(
        @SerializedName("label")
        val tag: BasicTag?
)
