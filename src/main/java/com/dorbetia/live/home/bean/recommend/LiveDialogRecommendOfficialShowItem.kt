/*
 * Gson-mapped show reference holding a show id and button text.
 */
package com.dorbetia.live.home.bean.recommend

import com.google.gson.annotations.SerializedName

data class LiveDialogRecommendOfficialShowItem(
    @SerializedName("show_id")
    val showId: Int,
    val button: String,
)
