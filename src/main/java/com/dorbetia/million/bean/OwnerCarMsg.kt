/*
 * Gson-mapped owner car response: owner nickname, icon, prompt, current cost, and two car lists.
 */
package com.dorbetia.million.bean

import com.google.gson.annotations.SerializedName

/**
 * Only costNow is non-nullable; every other field is nullable and may come back null when its JSON
 * key is absent.
 */
data class OwnerCarMsg(
    @SerializedName("nickname")
    val nickName: String?,
    @SerializedName("owner_icon")
    val ownerIcon: String?,
    val prompt: String?,
    @SerializedName("cost_now")
    val costNow: Int,
    @SerializedName("progress_car_list")
    val progressCarList: List<ProgressCarShowItem>?,
    @SerializedName("car_list")
    val carList: List<OwnCarShowItem>?
)
