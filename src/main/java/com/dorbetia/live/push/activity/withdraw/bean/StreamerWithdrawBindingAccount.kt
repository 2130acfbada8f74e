/*
 * One bound withdrawal account; only name lacks a default value.
 */
package com.dorbetia.live.push.activity.withdraw.bean

data class StreamerWithdrawBindingAccount(
    val id: Int = 0,
    val name: String,
    val account: String? = null,
    val icon: String? = null,
)
