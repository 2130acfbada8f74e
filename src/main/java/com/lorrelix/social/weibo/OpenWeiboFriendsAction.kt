/*
 * Invoking it routes through RouterHolder to the WeiboFriends page with page=friends and
 * isLiveRoom=false.
 */
package com.lorrelix.social.weibo

import com.dorbetia.router.RouterHolder

internal object OpenWeiboFriendsAction: () -> Unit{
    override fun invoke() {
        RouterHolder.route("zvod://badamlive/WeiboFriends?page=friends&isLiveRoom=false")
    }
}
