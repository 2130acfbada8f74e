/*
 * Wraps a FollowAccountResult and reads each property from it on every access, so it stores no
 * copies and always reflects the result's current values.
 */
package com.dorbetia.live.base.event

import com.dorbetia.live.base.bean.follow.FollowAccountResult

/**
 * 关注状态改变
 */
class FollowChangeEvent(val result: FollowAccountResult) {

    val accountId: String get() = result.accountId
    val roomId: Int get() = result.roomId
    val from: String get() = result.from

    fun isFollowed(): Boolean = result.isFollowed
    fun isSuccess(): Boolean = result.isSuccess
}
