/*
 * Holds a wish reward's title, description and icon, which Gson reads from the reword_ keys; each
 * is empty when its key is absent.
 */
package com.dorbetia.live.bean.wishlist

import com.google.gson.annotations.SerializedName

data class WishRewardInfoItem(
    @SerializedName("reword_title")
    val rewordTitle: String = "",
    @SerializedName("reword_desc")
    val rewordDesc: String = "",
    @SerializedName("reword_icon")
    val rewordIcon: String = ""
)
