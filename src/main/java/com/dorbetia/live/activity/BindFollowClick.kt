/*
 * Handles the follow button: with a loaded card and a passed login check, it shows the loading UI
 * and sends the account id and current follow state to the follow view model.
 */
package com.dorbetia.live.activity

import android.view.View
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils

class BindFollowClick(private val activity: LiveAccountInfoActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val card = activity.weMediaInfo
        if (card != null) {
            if (LiveCheckLoginUtils.checkLogin(activity, "直播号详情")) {
                activity.uiDelegateImpl.show()
                activity.followViewModel.followCompat(activity.accountId, card.isFollowed)
            }
        }
    }
}
