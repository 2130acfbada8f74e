/*
 * Gson-mapped user entry with profile fields, a separate display uid, a last timestamp and a float
 * distance.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

/**
 * uid, displayUid, lastTs and distance are val while the profile fields are var, so only the
 * profile fields can be updated on an existing instance.
 */
data class LbsUser(
        @field:SerializedName("uid")
        val uid: Int,
        @field:SerializedName("icon")
        var icon: String?,
        @field:SerializedName("nickname")
        var nickname: String?,
        @field:SerializedName("sex")
        var sex: Int,
        @field:SerializedName("born")
        var born: String?,
        @field:SerializedName("signature")
        var signature: String?,
        @field:SerializedName("display_uid")
        val displayUid: Int,
        @field:SerializedName("is_real")
        var isReal: Boolean,
        @field:SerializedName("last_ts")
        val lastTs: Int,
        @field:SerializedName("distance")
        val distance: Float
) {
}
