/*
 * Pairs an account id and isMe flag with MyRoleInfo.
 */
package com.dorbetia.live.party.widget

data class RoleInfoData(
    val accountId: String,
    val isMe: Boolean,
    val me: MyRoleInfo,
)
