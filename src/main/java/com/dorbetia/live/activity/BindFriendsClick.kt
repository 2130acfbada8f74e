/*
 * Opens a follow list when the friends entry is clicked; it matches the followers handler except
 * for the selector values passed.
 */
package com.dorbetia.live.activity

import android.view.View
import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.live.dialog.account.FollowAccountActivity

class BindFriendsClick(private val activity: LiveAccountInfoActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val card = activity.weMediaInfo
        if (card != null) {
            // The viewer's own card opens FriendListActivity with 1 and all three counts; any
            // other account opens FollowAccountActivity with FANS status and no friend count.
            if (card.isSelf) {
                FriendListActivity.start(
                    activity.context,
                    1,
                    card.followCount,
                    card.followerCount,
                    card.friendCount
                )
            } else {
                FollowAccountActivity.show(
                    activity.context,
                    card.id,
                    FollowStatus.FANS,
                    card.isSelf,
                    card.followCount,
                    card.followerCount
                )
            }
        }
    }
}
