/*
 * Gson-mapped summary holding a count, a nullable icon string and a has_red flag.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class LikemeInfo(
        @field:SerializedName("number")
        val number: Int,
        @field:SerializedName("icon")
        val icon: String?,
        @field:SerializedName("has_red")
        val hasRed:Boolean
)
