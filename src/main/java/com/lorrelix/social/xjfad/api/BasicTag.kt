/*
 * Gson-mapped tag: JSON "value" fills tag and "style" fills type.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class BasicTag(

        @SerializedName("id")
        val id: Int,

        @SerializedName("value")
        val tag: String?,

        @SerializedName("style")
        val type: Int

)
