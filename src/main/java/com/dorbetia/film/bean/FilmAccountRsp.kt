/*
 * Response of the film-account lookup: its collections, empty by default, and the linked live-room
 * account, which may be null.
 */
package com.dorbetia.film.bean

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName

class FilmAccountRsp(
    // 所属影视合集列表
    val collections: List<FilmCollection> = emptyList(),
    // 影视账号关联的直播间账号信息
    @SerializedName("live_account_info")
    val liveAccountInfo: AccountItem? = null,
)
