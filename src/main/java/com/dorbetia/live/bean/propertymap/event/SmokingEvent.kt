package com.dorbetia.live.bean.propertymap.event

/**
 * time: 抽烟时间段
 */
data class SmokingEvent(val time: Int, var self: Boolean = false, var toastStr: String? = null)
