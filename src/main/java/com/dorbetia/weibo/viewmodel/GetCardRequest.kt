/*
 * Suspending request for one account's card, returning the raw HttpResult from api.getCard.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.network.client.HttpResult
import com.dorbetia.weibo.bean.WeiboAccountCardResult

internal class GetCardRequest(
    private val viewModel: WeiboAccountViewModel,
    private val accountId: String,
) {
    suspend operator fun invoke(): HttpResult<WeiboAccountCardResult> {
        return viewModel.api.getCard(accountId)
    }
}
