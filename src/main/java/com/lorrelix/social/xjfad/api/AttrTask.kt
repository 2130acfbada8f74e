/*
 * Gson maps the JSON "is_finish" boolean into isFinish.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class AttrTask(
    @SerializedName("is_finish")
    val isFinish: Boolean
)
