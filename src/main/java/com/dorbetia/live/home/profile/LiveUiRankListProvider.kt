package com.dorbetia.live.home.profile

import androidx.fragment.app.Fragment
import com.dorbetia.baseui.demo.liveui.IRankListProvider
import com.dorbetia.live.home.rank.NewRankWrapperFragment

/**
 * Gives the UI demo pages the live rank list, as shown outside the live room.
 */
open class LiveUiRankListProvider : IRankListProvider {
    override fun getRankUIFragment(): Fragment? {
        return NewRankWrapperFragment.newInstance(NewRankWrapperFragment.Type.GLOBAL)
    }
}
