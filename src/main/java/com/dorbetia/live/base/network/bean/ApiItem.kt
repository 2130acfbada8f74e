/*
 * Wraps a single response item together with its has_more paging flag.
 */
package com.dorbetia.live.base.network.bean

import com.google.gson.annotations.SerializedName

data class ApiItem<out T>(
    val item: T,
    @SerializedName("has_more")
    val hasMore: Boolean
)
