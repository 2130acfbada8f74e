/*
 * Suspending follow or unfollow request. It passes accountId and isCancel unchanged to
 * api.followAccount and returns its HttpResult without checking it.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.network.bean.NoneRsp
import com.dorbetia.live.base.network.client.HttpResult

internal class FollowAccountRequest(
    private val viewModel: WeiboAccountViewModel,
    private val accountId: String,
    private val isCancel: Boolean,
) {
    suspend operator fun invoke(): HttpResult<NoneRsp> {
        return viewModel.api.followAccount(accountId, isCancel)
    }
}
