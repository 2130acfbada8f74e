/*
 * Runs one follow or unfollow call through safeApiCall and turns the outcome into a
 * WeiboFollowResult tagged "followAccount". The result is posted to the view model on success and
 * on failure alike.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.network.client.safeApiCall
import com.dorbetia.live.base.utils.toast
import com.dorbetia.weibo.bean.WeiboFollowResult

internal class FollowAccountTask(
    private val accountId: String,
    private val isCancel: Boolean,
    private val viewModel: WeiboAccountViewModel,
) {
    suspend fun run() {
        val result = safeApiCall { FollowAccountRequest(viewModel, accountId, isCancel)() }
        WeiboFollowResult("followAccount").apply {
            this.accountId = this@FollowAccountTask.accountId
            // This is the intended state, set even if the call fails; for example, isCancel true
            // gives false.
            this.isFollowed = !this@FollowAccountTask.isCancel
            if (result.success) {
                state = 0
            } else {
                // State 1 marks failure, and the server message is shown as a toast.
                state = 1
                toast(result.message)
            }
        }.also {
            viewModel.postFollowResult(it)
        }
    }
}
