/*
 * Suspending request that returns the AccountInfo produced by the view model's create call.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.weibo.bean.WeiboAccountInfo

internal class CreateAccountRequest(private val viewModel: WeiboAccountViewModel) {
    suspend operator fun invoke(): WeiboAccountInfo {
        return viewModel.api.create()
    }
}
