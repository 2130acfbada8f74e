package com.dorbetia.live.bean.wishlist

import com.google.gson.annotations.SerializedName

/**
 * @property supportInfo List<WishSupportInfoItem>?
 */
data class QueryWishSupportInfoRsp (
    @SerializedName(value = "support_info") val supportInfo:List<WishSupportInfoItem>? = null,
)
