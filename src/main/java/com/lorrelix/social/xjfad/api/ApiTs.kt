/*
 * Gson maps the JSON "ts" key into this integer field.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class ApiTs(
    @SerializedName("ts")
    val ts: Int
) {
}
