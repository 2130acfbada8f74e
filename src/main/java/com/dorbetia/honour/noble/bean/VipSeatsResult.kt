/*
 * One page of VIP seat accounts, together with the hasMore and refresh flags.
 */
package com.dorbetia.honour.noble.bean

import com.dorbetia.live.base.bean.room.AccountItem

data class VipSeatsResult(
    val list: List<AccountItem>,
    val hasMore: Boolean,
    val refresh: Boolean
)
