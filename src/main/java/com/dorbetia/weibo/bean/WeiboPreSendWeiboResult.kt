/*
 * Holds only whether the pre-send step for a post succeeded.
 */
package com.dorbetia.weibo.bean

data class WeiboPreSendWeiboResult (
    val success: Boolean
)
