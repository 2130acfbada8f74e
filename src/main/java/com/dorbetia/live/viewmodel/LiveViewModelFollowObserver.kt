/*
 * Turns a follow API response into a FollowAccountResult, passes it to FollowCaseHelper with the
 * account, the cancel flag and the origin, and then posts it. Errors with certain server codes
 * show their own toast before the base handling runs.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.R
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.follow.FollowApiResult
import com.dorbetia.live.base.bean.follow.FollowCaseHelper
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxViewModel

class LiveViewModelFollowObserver(
    val viewModel: LiveViewModel,
    val inBlack: Boolean,
    val accountId: String?,
    val isCancel: Boolean,
    val from: String?
) : RxViewModel.RxObserver<FollowApiResult>() {
    override fun onNext(it: FollowApiResult) {
        val result = FollowAccountResult().apply {
            inBlack = this@LiveViewModelFollowObserver.inBlack
            roomId = it.roomId
            // State 0 means the API reported success and 1 means it reported failure.
            state = if (!it.isSuccess) {
                1
            } else {
                0
            }
        }
        FollowCaseHelper.handleFollowResult(
            result,
            accountId,
            isCancel,
            from
        )
        viewModel.followLiveData.postValue(result)
    }

    /**
     * Code 14023 toasts the server message and leaves toastOnError as it is; code 6006 clears
     * toastOnError and shows the cannot-follow-yourself string instead.
     */
    override fun onError(e: Throwable) {
        when (e) {
            is ServerException -> when (e.code) {
                14023 -> e.msg.toast()
                6006 -> {
                    toastOnError = false
                    R.string.live_detail_cannt_follow_yourself.toast()
                }
            }
        }
        // Called after the code checks, so the toastOnError change is already in place when the
        // base handler runs.
        super.onError(e)
    }
}
