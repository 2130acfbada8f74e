/*
 * Carries one Long value, ts, which defaults to zero when not supplied.
 */
package com.dorbetia.live.base.bean

data class TsResult(
    val ts: Long = 0,
)
