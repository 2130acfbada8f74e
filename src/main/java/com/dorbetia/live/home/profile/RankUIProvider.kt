/*
 * Hands out a fresh RankListUIDemoFragment on each call, so callers never share one fragment
 * instance.
 */
package com.dorbetia.live.home.profile

import androidx.fragment.app.Fragment

import com.dorbetia.baseui.demo.liveui.IRankListProvider
import com.dorbetia.live.widget.dialog.room.RankListUIDemoFragment

class RankUIProvider: IRankListProvider {
    override fun getRankUIFragment(): Fragment {
        return RankListUIDemoFragment()
    }
}
