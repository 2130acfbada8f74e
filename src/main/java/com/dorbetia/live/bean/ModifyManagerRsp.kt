/*
 * Immutable data class carrying a single integer result value, with generated equality and
 * copying.
 */
package com.dorbetia.live.bean

data class ModifyManagerRsp(
    val result: Int
)
