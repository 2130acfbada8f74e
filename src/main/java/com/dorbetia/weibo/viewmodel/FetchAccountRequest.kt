/*
 * Suspending request that fetches an EasemobItem through the view model's api.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.bean.EasemobItem

internal class FetchAccountRequest(private val viewModel: WeiboAccountViewModel) {
    suspend operator fun invoke(): EasemobItem {
        return viewModel.api.getEasemob()
    }
}
