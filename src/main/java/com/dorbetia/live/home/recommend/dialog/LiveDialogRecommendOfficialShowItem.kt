/*
 * Gson-mapped show entry pairing a numeric show_id with button text.
 */
package com.dorbetia.live.home.recommend.dialog

import com.google.gson.annotations.SerializedName

data class LiveDialogRecommendOfficialShowItem(
    @SerializedName("show_id")
    val showId: Int,
    val button: String,
)
