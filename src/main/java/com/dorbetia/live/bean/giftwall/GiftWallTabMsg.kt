/*
 * Gson fills tabs from the items key and secretAwardItem from secret_award.
 */
package com.dorbetia.live.bean.giftwall

import com.google.gson.annotations.SerializedName

data class GiftWallTabMsg(
    @SerializedName("items")
    val tabs: List<GiftWallTabInfoItem>,
    @SerializedName("secret_award")
    val secretAwardItem: GiftWallSecretItem
)
