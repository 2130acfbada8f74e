/*
 * Builds an Rx observer for a follow or unfollow request. On success it builds a
 * FollowAccountResult, passes it to FollowCaseHelper with the request context, and then posts it
 * to followLiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.follow.FollowApiResult
import com.dorbetia.live.base.bean.follow.FollowCaseHelper
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.resource.R

fun FollowObserver(
    viewModel: LiveViewModel,
    isInBlack: Boolean,
    accountId: String,
    isCancel: Boolean,
    from: String
): RxViewModel.RxObserver<FollowApiResult> = with(viewModel) {
    object : RxViewModel.RxObserver<FollowApiResult>() {
    override fun onNext(ret: FollowApiResult) {
        val result = FollowAccountResult().also {
            it.isInBlack = isInBlack
            it.roomId = ret.roomId
            // State is 1 when the server reports failure and 0 on success.
            it.state = if (!ret.isSuccess) 1 else 0
        }
        FollowCaseHelper.handleFollowResult(result, accountId, isCancel, from, ret.isFollowed)
        viewModel.followLiveData.postValue(result)
    }

    override fun onError(e: Throwable) {
        // Code 6006 shows the cannot-follow-yourself message and clears toastOnError; code 14023
        // shows the server's own message and leaves toastOnError as it is.
        if (e is ServerException) {
            when (e.code) {
                6006 -> {
                    toastOnError = false
                    Toasty.showShort(R.string.live_detail_cannt_follow_yourself)
                } //不能关注自己
                14023 -> {
                    Toasty.showShort(e.msg)
                }
            }
        }
        // Base handling runs last for every error, after the special cases have set toastOnError.
        super.onError(e)
    }
}
}
