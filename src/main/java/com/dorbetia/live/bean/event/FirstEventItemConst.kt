/*
 * Shared FirstEventItem with both flags false, and anyFirst, which is true when the account flag
 * or the device flag is set.
 */
package com.dorbetia.live.bean.event

import com.dorbetia.network.api.FirstEventItem

object FirstEventItemConst {
    val notFirst = FirstEventItem(false, false)
}

/**
 * 账号首次或设备首次任一成立即返回 true
 */
fun FirstEventItem.anyFirst() = accountFirst || deviceFirst
