/*
 * Checks the account's card before following or unfollowing it. A missing card or account posts a
 * state-1 result. Otherwise the request goes to followAccount, except that following an account
 * marked inMyBlack first waits on the blacklist tips dialog.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.network.client.safeCall
import com.dorbetia.weibo.bean.WeiboAccountCardResult
import com.dorbetia.weibo.bean.WeiboFollowResult

internal suspend fun WeiboAccountViewModel.followCompatSuspend(
    isCancel: Boolean,
    accountId: String,
    from: String
) {
    val card: WeiboAccountCardResult? = safeCall { api.getCard(accountId) }.data?.data
    val account = card?.account
    if (card == null || account == null) {
        val data = WeiboFollowResult("followCompat3").apply {
            state = 1
            isFollowed = isCancel
            this.accountId = accountId
            this.from = from
        }
        postFollowResult(data)
        return
    }
    // Following needs isFollowed false and unfollowing needs it true; e.g. isCancel=false with
    // isFollowed=true posts state 0 with the fetched state and sends no request.
    if (account.isFollowed != isCancel) {
        val data = WeiboFollowResult("followCompat1").apply {
            state = 0
            isFollowed = account.isFollowed
            this.accountId = account.accountId
            this.from = from
        }
        postFollowResult(data)
        return
    }
    if (!isCancel && account.inMyBlack) {
        showFollowMyBlackTipsDialog {
            FollowCompatCallback(this@followCompatSuspend, accountId, isCancel, from, account).invoke(it)
        }
    } else {
        followAccount(accountId, isCancel, from)
    }
}
