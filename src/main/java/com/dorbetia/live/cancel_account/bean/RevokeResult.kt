/*
 * Reply to revoking a cancellation, carrying only an integer status.
 */
package com.dorbetia.live.cancel_account.bean

data class RevokeResult(
    val status: Int
)
