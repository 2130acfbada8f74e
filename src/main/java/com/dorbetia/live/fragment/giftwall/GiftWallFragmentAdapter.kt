/*
 * Supplies the gift wall's ViewPager2 pages from the host fragment's fragmentList, so page count
 * and order follow that list.
 */
package com.dorbetia.live.fragment.giftwall

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class GiftWallFragmentAdapter(private val fragment: GiftWallFragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragment.fragmentList.size

    override fun createFragment(position: Int): Fragment {
        // Returns the existing list entry instead of creating a fragment; the cast throws if an
        // entry is not a Fragment.
        return fragment.fragmentList[position] as Fragment
    }
}
