/*
 * Follow state holding the is_followed and is_my_fans flags, both required constructor values.
 */
package com.dorbetia.live.base.bean.account

import com.google.gson.annotations.SerializedName

data class AccountRelationship(
        @SerializedName("is_followed") var isFollowed: Boolean,
        @SerializedName("is_my_fans") var isMyFans: Boolean,
)
