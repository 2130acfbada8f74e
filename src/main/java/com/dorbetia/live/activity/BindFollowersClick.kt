/*
 * Opens a follow list when the followers entry is clicked, doing nothing until the account card
 * loads.
 */
package com.dorbetia.live.activity

import android.view.View
import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.live.dialog.account.FollowAccountActivity

class BindFollowersClick(private val activity: LiveAccountInfoActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val card = activity.weMediaInfo
        if (card != null) {
            // The viewer's own card opens FriendListActivity with 2 and all three counts; any
            // other account opens FollowAccountActivity with FOLLOW status and no friend count.
            if (card.isSelf) {
                FriendListActivity.start(
                    activity.context,
                    2,
                    card.followCount,
                    card.followerCount,
                    card.friendCount
                )
            } else {
                FollowAccountActivity.show(
                    activity.context,
                    card.id,
                    FollowStatus.FOLLOW,
                    card.isSelf,
                    card.followCount,
                    card.followerCount
                )
            }
        }
    }
}
