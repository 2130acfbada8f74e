/*
 * Wraps a rank message with the offset and limit of its page.
 */
package com.dorbetia.live.bean.fans

class FansRankResult(
        val msg: FansRankMsg,
        val offset: Int,
        val limit: Int
)
