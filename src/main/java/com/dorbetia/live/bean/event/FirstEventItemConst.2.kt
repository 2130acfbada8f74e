package com.dorbetia.live.bean.event

import com.dorbetia.network.api.FirstEventItem

/**
 * 账号首次或设备首次任一成立即返回 true
 */
fun FirstEventItem.anyFirst() = accountFirst || deviceFirst
