package com.dorbetia.live.bean.fans

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName

/**
 * 粉丝团成员列表：本页成员与粉丝总数
 */
class FansListResult(
    val items: List<AccountItem> = emptyList(),
    @SerializedName("fans_count")
    val fansCount: Int = 0
)
