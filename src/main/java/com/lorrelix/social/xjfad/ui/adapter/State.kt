/*
 * Adds isSuccess to both response types; it is true only when result equals zero.
 */
package com.lorrelix.social.xjfad.ui.adapter

val <T> RespResult<T>.isSuccess: Boolean get() = result == 0

val MsgCheckRespResult.isSuccess: Boolean get() = result == 0
