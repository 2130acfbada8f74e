/*
 * Wraps one FollowAccountResult as is, with no accessors of its own.
 */
package com.dorbetia.live.base.event

import com.dorbetia.live.base.bean.follow.FollowAccountResult

class FollowAccountResultEvent(val result: FollowAccountResult)
