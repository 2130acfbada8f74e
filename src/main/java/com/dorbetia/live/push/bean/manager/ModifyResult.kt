/*
 * Pairs an account id with whether it was added rather than removed.
 */
package com.dorbetia.live.push.bean.manager

class ModifyResult(
    val accountId: String,
    val isAdd: Boolean
)
