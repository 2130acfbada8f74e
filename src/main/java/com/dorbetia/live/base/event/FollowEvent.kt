package com.dorbetia.live.base.event

import com.dorbetia.live.base.bean.follow.FollowStatus

/**
 * changeFriendCount must be 0, 1 or -1 as noted below.
 */
class FollowEvent(
    val status: FollowStatus,
    val isCancel: Boolean,
    val changeFriendCount: Int, //0 代表 不变， 1代表添加一个好友， -1代表 减少一个好友
    var isMyFollowList: Boolean
)
