/*
 * Opens the linked weibo account page and fires two report actions, all through the router;
 * nothing happens without a loaded card and its weibo info.
 */
package com.dorbetia.live.activity

import android.view.View
import com.dorbetia.router.RouterHolder

class BindWeiboClick(private val activity: LiveAccountInfoActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val card = activity.weMediaInfo
        if (card == null) return
        val weiboInfo = card.weiboInfo
        if (weiboInfo != null) {
            RouterHolder.routeAction(
                "/toWeiboAccountInfoPage",
                mapOf("id" to weiboInfo.accountId, "from" to "直播号主页")
            )
            // Both report routes run after the page route, and only the first of them carries the
            // weibo account id.
            RouterHolder.routeAction(
                "/weiboReportLiveProfileClickBarEnter",
                mapOf("id" to weiboInfo.accountId)
            )
            RouterHolder.routeAction(
                "/weiboReportEnterTab",
                mapOf("from" to "直播号主页")
            )
        }
    }
}
