package com.dorbetia.live.home.profile.privacy.setting.bean

import com.google.gson.annotations.SerializedName

/**
 * 服务端下发的权限说明(按权限 type 取)，覆盖本地 AuthorityItem 的文案、链接与排序权重。
 * Missing texts are null; a missing weight is 0.
 */
data class AuthorityModel(
    val title: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    val link: String? = null,
    val weight: Int = 0,
)
