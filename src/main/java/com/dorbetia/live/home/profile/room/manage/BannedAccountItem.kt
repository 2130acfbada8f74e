/*
 * Account row data, optionally nesting a streamer account of the same shape.
 */
package com.dorbetia.live.home.profile.room.manage

data class BannedAccountItem(
    val accountId: String,
    val showId: String,
    val nickname: String,
    val icon: String,
    val headCardIcon: String,
    val headdress: String?,
    val invisibilityType: Int,
    val streamer: BannedAccountItem? = null,
)
