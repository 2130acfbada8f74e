package com.dorbetia.live.home.utils.sa

/**
 * Values of the live SA columns.
 */
object LiveSaCol {
    /** from: 在拉黑他人的流程中(关注或取消关注) */
    const val VALUE_BLOCK_OTHERS = "block_others"

    /** result: 关注 */
    const val VALUE_FOLLOW = "follow"

    /** result: 取消关注 */
    const val VALUE_UNFOLLOW = "unfollow"
}
