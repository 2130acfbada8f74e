/*
 * One page of VIP seat accounts, a flag for whether more remain, and a refresh flag.
 */
package com.dorbetia.live.bean.noble

import com.dorbetia.live.base.bean.room.AccountItem

data class VipSeatsResult(
        val list: List<AccountItem>,
        val hasMore: Boolean,
        val refresh: Boolean
)
