/*
 * One row for ManageItemAdapter: account details plus the left button's string resource id.
 */
package com.dorbetia.live.home.profile.room.manage

data class ManageAccountItem(
    val accountId: String,
    val showId: String,
    val nickname: String,
    val icon: String,
    val headCardIcon: String,
    val headdress: String?,
    val stringRes: Int,
    val invisibilityType: Int
)
