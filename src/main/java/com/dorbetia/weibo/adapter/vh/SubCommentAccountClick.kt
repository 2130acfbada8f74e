/*
 * Opens the commenter's account page through the router, passing the account id and isSelf=false;
 * the tap does nothing when the comment has no account info.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View

import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.bean.WeiboCommentInfo

internal class SubCommentAccountClick(
    private val comment: WeiboCommentInfo
) : (View) -> Unit {
    override fun invoke(it: View) {
        val accountInfo = comment.accountInfo
        if (accountInfo != null) {
            RouterHolder.routeAction(
                "/toWeiboAccountInfoPage", mapOf(
                    "id" to accountInfo.accountId,
                    "isSelf" to false,
                )
            )
        }
    }

}
