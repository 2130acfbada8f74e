/*
 * Creates one page fragment per TabData, choosing the fragment type from the tab's ProfileTab and
 * passing it ids, isSelf and the nickname read from the activity. Any created fragment that
 * implements ProfileActivity.Listener becomes the activity's single updateListener. If account
 * info is already loaded, that fragment receives it immediately, so the listener that was created
 * last replaces earlier ones.
 */
package com.dorbetia.live.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dorbetia.app.api.profile.ProfileTab
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.film.profile.FilmAccountFragment
import com.dorbetia.live.fragment.LiveAccountFragment
import com.dorbetia.live.fragment.WeiboAccountFragment
import com.dorbetia.music.IMusicService

class ProfileFragmentAdapter constructor(
    private val activity: ProfileActivity,
    private val tabDataList: List<TabData>
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = tabDataList.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabDataList[position]
        val fragment = when (tab.tab) {
            ProfileTab.Live -> LiveAccountFragment.newInstance(activity.liveAccountId, activity.isSelf)
            ProfileTab.Weibo -> WeiboAccountFragment.newInstance(
                activity.weiboAccountId, activity.weMediaInfo?.nickname ?: "", activity.isSelf
            )
            // The `!!` throws if no IMusicService is registered with ServiceProviders.
            ProfileTab.Music -> ServiceProviders.getService(IMusicService::class.java)!!.crateMusicTab(
                activity.filmAccountId,
                activity.isSelf, activity.weMediaInfo?.nickname ?: ""
            )
            ProfileTab.Film -> FilmAccountFragment.newInstance(
                activity.filmAccountId,
                activity.weMediaInfo?.nickname ?: "",
                activity.isSelf,
                activity.filmViewModel.filmAccountLiveData.value?.collections
            )
        }
        if (fragment is ProfileActivity.Listener) {
            activity.updateListener = fragment
            activity.weMediaInfo?.let {
                activity.updateListener?.updateAccountCard(it)
            }
        }
        return fragment
    }
}
