/*
 * Holds an openid and a token, each of which may be null.
 */
package com.dorbetia.live.base.utils.http

data class ParamToken(
    val openid: String?,
    val token: String?
)
