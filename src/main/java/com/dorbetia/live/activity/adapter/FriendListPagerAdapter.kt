/*
 * Supplies one follow-list fragment per ViewPager2 page, built from the current account id, that
 * page's count and a shared height; the page count equals the size of countList.
 */
package com.dorbetia.live.activity.adapter

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.fragment.FollowAccountFragment

class FriendListPagerAdapter(fragmentManager: FragmentActivity)
    : FragmentStateAdapter(fragmentManager) {

    /**
     * Passed to each new fragment, so it must be set before pages are created.
     */
    var height:Int=0

    var countList: ArrayList<Int> = ArrayList()
    override fun createFragment(position: Int): Fragment {
        // Page 0 lists friends, page 1 fans, and every later index maps to FOLLOW.
        val status=when(position){
            0 -> FollowStatus.FRIEND
            1 -> FollowStatus.FANS
            else -> FollowStatus.FOLLOW
        }
        Log.e("FriendListPagerAdapter", "height:$height")
        return FollowAccountFragment.newInstance(status,DataJavaModule.getUserInfo().accountId,countList[position],height)
    }

    override fun getItemCount(): Int = countList.size
}
