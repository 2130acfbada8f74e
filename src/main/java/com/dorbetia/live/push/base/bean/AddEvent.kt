package com.dorbetia.live.push.base.bean

/**
 * Holds an event name and up to two optional string parameters, both null by default.
 */
data class AddEvent(
    val eventName: String,
    val strParam1: String? = null,
    val strParam2: String? = null
)
