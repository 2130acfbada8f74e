/*
 * Event log entry holding a time and JSON text; id defaults to 0.
 */
package com.dorbetia.live.base.bean.sa

data class LantarexLog(
    val id: Int = 0,
    val event: String,
    val time: Long,
    val json: String
)
