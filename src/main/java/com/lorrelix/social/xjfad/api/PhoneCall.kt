/*
 * Gson-mapped pair of nullable, read-only channel and token strings.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class PhoneCall(
        @field:SerializedName("channel")
        val channel: String?,
        @field:SerializedName("token")
        val token: String?
)
