/*
 * Callback run after a follow confirmation. A true answer forwards the follow to the view model. A
 * false answer posts a "followCompat2" result with state 2.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.weibo.bean.WeiboAccountInfo
import com.dorbetia.weibo.bean.WeiboFollowResult

internal class FollowCompatCallback(
    private val viewModel: WeiboAccountViewModel,
    private val accountId: String,
    private val isCancel: Boolean,
    private val from: String,
    private val info: WeiboAccountInfo,
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            viewModel.followAccount(accountId, isCancel, from)
        } else {
            WeiboFollowResult("followCompat2").apply {
                // When declined, the result carries info's current follow flag and account id
                // rather than the constructor's accountId and isCancel, so the reported state
                // stays unchanged.
                state = 2
                isFollowed = info.isFollowed
                accountId = info.accountId
                this.from = this@FollowCompatCallback.from
            }.also { result ->
                viewModel.postFollowResult(result)
            }
        }
    }
}
