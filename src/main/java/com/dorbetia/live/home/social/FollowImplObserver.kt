/*
 * Turns a follow or unfollow API response into a caller callback and a shared follow-result
 * handler. onNext reports success to the caller first, then builds a FollowAccountResult carrying
 * the room id and passes it on with the account id and cancel flag. An error in the stream reports
 * false.
 */
package com.dorbetia.live.home.social

import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.follow.FollowApiResult
import com.dorbetia.live.base.bean.follow.FollowCaseHelper

import io.reactivex.SimpleObserver

internal class FollowImplObserver(
    private val block: (bool: Boolean) -> Unit,
    private val accountId: String,
    private val isCancel: Boolean
) : SimpleObserver<FollowApiResult> {

    override fun onNext(baseResult: FollowApiResult) {
        block.invoke(baseResult.isSuccess)

        val followAccountResult = FollowAccountResult()
        followAccountResult.roomId = baseResult.roomId
        // Success maps to state 0 and anything else to 1, so isSuccess false gives state 1.
        followAccountResult.state = if (baseResult.isSuccess) 0 else 1

        FollowCaseHelper.handleFollowResult(
            followAccountResult,
            accountId,
            isCancel,
            "Sirdax关注"
        )
    }

    override fun onError(error: Throwable) {
        super.onError(error)
        block(false)
    }
}
