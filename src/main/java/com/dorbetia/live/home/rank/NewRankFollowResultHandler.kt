/*
 * Applies a follow or unfollow result to the matching ranking entry. It looks the account up in
 * the view model's current audiences. On failure it shows a local toast unless one was already
 * shown; on success it hands the result to the fragment.
 */
package com.dorbetia.live.home.rank

import com.dorbetia.live.R
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.utils.toast

/**
 * Handle follow result.
 */
internal class NewRankFollowResultHandler(private val fragment: NewRankFragment):
    (FollowAccountResult) -> Unit{
    override fun invoke(ret: FollowAccountResult) {
        //Find item that account's follow status have been changed
        val item = (fragment.liveViewModel.commonRankListLiveDate.value?.audiences
            ?: listOf()).find { item -> item.id == ret.accountId}
        // The result is dropped when no list is loaded or the account is not in it.
        if (null == item) return
        if (ret.isFailed) { //Follow failed.
            if (!ret.toasted) { //Not Toasted, show local tip.
                (if (item.isFans() || item.isToFollow()) {
                    R.string.live_follow_fail
                } else {
                    R.string.live_cancel_follow_fail
                }).run {
                    fragment.getString(this).toast()
                }
            }
        } else if (ret.isSuccess) { //Success
            fragment.followSuccess(item, ret.isFollowed, ret.isInBlack)
        }
    }
}
