/*
 * Pairs a user id with whether that user is blocked.
 */
package com.dorbetia.live.bean.live_room

data class BlockUserRsp(
    val userId: String,
    val isBlocked: Boolean
)
