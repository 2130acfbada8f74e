/*
 * Gson-mapped pair of one ImpressTag and a list of ImpressTag; both are nullable.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class ImpressTagResult(
        @field:SerializedName("my_tag")
        val myTag:ImpressTag?,
        @field:SerializedName("list")
        val allTags:List<ImpressTag>?
)
