/*
 * Creates the two profile pages: position 0 is the live account page and every other position is
 * the Weibo page. A created fragment that implements ProfileActivity.Listener becomes the
 * activity's updateListener and gets the current weMediaInfo at once if it is already loaded.
 */
package com.dorbetia.live.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.live.fragment.LiveAccountFragment
import com.dorbetia.live.fragment.WeiboAccountFragment

/**
 * [ProfileActivity] 的 ViewPager 适配器
 */
class ProfilePagerAdapter(
    private val activity: ProfileActivity
) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        val fragment = if (position == 0) {
            LiveAccountFragment.newInstance(activity.liveAccountId, activity.isSelf)
        } else {
            // If weMediaInfo or its Weibo info is null, the account id and nickname fall back to
            // empty strings.
            WeiboAccountFragment.newInstance(
                activity.weMediaInfo?.weiboInfo?.accountId ?: "",
                activity.weMediaInfo?.nickname ?: "",
                activity.isSelf,
            )
        }
        // Each time a listener fragment is created, it replaces the earlier updateListener.
        if (fragment is ProfileActivity.Listener) {
            activity.updateListener = fragment
            activity.weMediaInfo?.let {
                activity.updateListener?.updateAccountCard(it)
            }
        }
        return fragment
    }

    /**
     * 主页显示两个tab: 主播页与微博
     */
    override fun getItemCount(): Int = 2
}
