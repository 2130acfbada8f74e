/*
 * Pairs an account id with a status code, either ADD or REMOVE.
 */
package com.dorbetia.live.push.event

class ModifyManagerEvent(
    val accountId: String,
    // one of STATUS.ADD / STATUS.REMOVE
    val status: Int
) {
    object STATUS {
        const val ADD = 1
        const val REMOVE = 2
    }
}
