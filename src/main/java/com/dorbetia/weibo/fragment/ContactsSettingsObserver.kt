/*
 * Applies a loaded settings result by showing or hiding the fragment's contacts list, using the
 * flag that matches the list type.
 */
package com.dorbetia.weibo.fragment

import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.weibo.bean.ConfigSettingsResult

internal class ContactsSettingsObserver(
    private val fragment: WeiboContactsListFragment
) : Function1<ConfigSettingsResult, Unit> {
    override fun invoke(it: ConfigSettingsResult) {
        // A FOLLOW fragment checks hideFollowList, and every other status takes the else branch
        // and checks hideFansList.
        if (fragment.followStatus == FollowStatus.FOLLOW) {
            if (it.hideFollowList) {
                // 隐藏
                fragment.hideContactsList()
            } else {
                // 显示
                fragment.showContactsList()
            }
        } else {
            if (it.hideFansList) {
                // 隐藏
                fragment.hideContactsList()
            } else {
                // 显示
                fragment.showContactsList()
            }
        }
    }
}
