/*
 * Carries the outcome of a follow or unfollow action, where state holds one of three codes that
 * the boolean getters test.
 */
package com.dorbetia.live.base.bean.follow

class FollowAccountResult {
    companion object {
        const val STATE_SUCCESS = 0
        const val STATE_FAIL = 1
        const val STATE_CANCEL = 2
    }

    /**
     * Defaults to 0, so a fresh result reads as a success until state is set.
     */
    var state: Int = 0
    val isSuccess: Boolean
        get() = state == STATE_SUCCESS
    val isFailed: Boolean
        get() = state == STATE_FAIL
    val isCanceled: Boolean
        get() = state == STATE_CANCEL

    /**
     * 被关注者的ID
     */
    var accountId: String = ""
    var roomId: Int = 0

    /**
     * 用户设置的关注状态
     */
    var isFollowed: Boolean = false
    var from: String = ""
    var isInBlack: Boolean = false
    var toasted: Boolean = false
}
