/*
 * Holds one page of FollowAccountInfo entries along with its limit, offset and permissions; items
 * starts as an empty list.
 */
package com.dorbetia.live.base.bean

import com.dorbetia.live.base.bean.follow.FollowAccountInfo
import java.util.ArrayList

class SpyFollowerResult {
    var limit: Int = 0
    var offset: Int = 0
    var permissions: Int = 0
    var items: List<FollowAccountInfo> = ArrayList()
}
