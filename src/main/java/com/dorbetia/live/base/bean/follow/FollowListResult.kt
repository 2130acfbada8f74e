/*
 * One page of follow entries together with its offset and limit.
 */
package com.dorbetia.live.base.bean.follow

class FollowListResult(
        val items:List<FollowAccountInfo>,
        val offset:Int,
        val limit:Int
)
