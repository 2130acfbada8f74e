/*
 * Click handler that routes to the author's account page, passing the account id and marking the
 * page as not the viewer's own.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View
import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.bean.WeiboInfo

/**
 * # BindAccountClick
 * @description 点击事件 - 打开账号主页
 */
class BindAccountClick(private val info: WeiboInfo) : (View) -> Unit {
    override fun invoke(view: View) {
        // Posts with no account info ignore the click.
        info.accountInfo?.let { accountInfo ->
            RouterHolder.routeAction(
                "/toWeiboAccountInfoPage",
                mapOf(
                    "id" to accountInfo.accountId,
                    "isSelf" to false
                )
            )
        }
    }
}
