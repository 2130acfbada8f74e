/*
 * Holds a hot value, default 0, and an optional map of integers keyed by string.
 */
package com.dorbetia.live.bean.socket

data class Hot(
        var hot: Int = 0,
        var extra: Map<String, Int>? = null
)
