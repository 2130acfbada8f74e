/*
 * Gson-mapped payload of good and bad impression tag lists plus the my_tag entry, all nullable.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class AllImpressTag(
    @SerializedName("good_list")
    val goodList: List<ImpressTag>?,
    @SerializedName("bad_list")
    val badList: List<ImpressTag>?,
    @SerializedName("my_tag")
    val myTagInfo: ImpressTag?,
)
