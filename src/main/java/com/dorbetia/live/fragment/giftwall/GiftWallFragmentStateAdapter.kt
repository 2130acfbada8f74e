/*
 * Feeds the gift-wall ViewPager2 from the owning GiftWallFragment's fragmentList, reading the list
 * size and element whenever the pager asks.
 */
package com.dorbetia.live.fragment.giftwall

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class GiftWallFragmentStateAdapter internal constructor(private val fragment: GiftWallFragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return fragment.fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragment.fragmentList[position] as Fragment
    }
}
