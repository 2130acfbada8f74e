/*
 * An immutable value; as a data class it gives equality and copy over both fields.
 */
package com.dorbetia.live.push.bean.withdraw

data class IsAgreeResult(
    /**
     * 协议内容
     */
    val name: String,
    /**
     * 是否已经签署
     */
    val isAgreed: Boolean
)
