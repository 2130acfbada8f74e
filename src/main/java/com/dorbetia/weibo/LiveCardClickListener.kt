/*
 * Live card click handler that ignores clicks when there is no live info. It shows a toast when
 * the live account is invisible, and otherwise routes to its account page with the id and the
 * activity's isSelf flag.
 */
package com.dorbetia.weibo

import android.view.View
import com.dorbetia.live.base.utils.toast
import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.bean.WeiboAccountCardResult

class LiveCardClickListener(
    private val result: WeiboAccountCardResult,
    private val activity: WeiboAccountInfoActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        val liveInfo = result.liveInfo ?: return
        if (liveInfo.isInvisibility) {
            toast(activity.getString(R.string.live_toast_user_open_invisibility))
        } else {
            RouterHolder.routeAction(
                "/toLiveAccountInfoPage",
                hashMapOf("id" to liveInfo.accountId, "isSelf" to activity.isSelf)
            )
        }
    }
}
