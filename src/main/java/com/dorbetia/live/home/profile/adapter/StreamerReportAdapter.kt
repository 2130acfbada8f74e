/*
 * Supplies a two-page ViewPager2 with StreamerRecordFragment pages, position 0 serving week data
 * and position 1 month data. Pages built here are cached by position in a SparseArray. The request
 * methods read that cache and, on a miss, search the activity's fragment manager before forwarding
 * the date to the page.
 */
package com.dorbetia.live.home.profile.adapter

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dorbetia.live.home.profile.StreamerRecordFragment

class StreamerReportAdapter(private val fragmentManager: FragmentActivity) : FragmentStateAdapter(fragmentManager) {
    private val fragments: SparseArray<StreamerRecordFragment>
    /**
     * Tags each new page with its position as fragmentId, which is what the fallback search in the
     * request methods matches on.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = StreamerRecordFragment()
        fragment.fragmentId = position
        fragments.put(position, fragment)
        return fragment
    }

    fun requestMonthData(date: String) {
        // On a cache miss, scans the fragments attached to the activity for the one whose
        // fragmentId is 1 and caches it; if none is found, the request is dropped without error.
        if (fragments[1] == null) {
            for (fragment in fragmentManager.supportFragmentManager.fragments) {
                if (fragment is StreamerRecordFragment) {
                    if (fragment.fragmentId == 1) {
                        fragments.put(1, fragment)
                    }
                }
            }
        }
        val fragment: StreamerRecordFragment? = fragments.get(1)
        fragment?.requestMonthData(date)
    }

    fun requestWeekData(date: String) {
        // Same lookup as requestMonthData, but for the week page at index 0.
        if (fragments.get(0) == null) {
            for (fragment in fragmentManager.supportFragmentManager.fragments) {
                if (fragment is StreamerRecordFragment) {
                    if (fragment.fragmentId == 0) {
                        fragments.put(0, fragment)
                    }
                }
            }
        }
        val fragment: StreamerRecordFragment? = fragments.get(0)
        fragment?.requestWeekData(date)
    }

    override fun getItemCount(): Int {
        // Fixed at two pages, matching the only two indices (0 for week, 1 for month) that the
        // request methods use.
        return 2
    }

    init {
        fragments = SparseArray()
    }
}
