package com.lorrelix.social.xjfad.ui.adapter

import com.dorbetia.comm.ZpResult

/**
 * Only result 0 counts as success, as the isSuccess properties.
 */
fun <T> RespResult<T>.isSuccess(): Boolean = result == 0

fun MsgCheckRespResult.isSuccess(): Boolean = result == 0

fun <T> ZpResult<T>.isSuccess(): Boolean = this is ZpResult.Success
