/*
 * Global singleton that forwards requests to the last provider passed to setImpl, and yields null
 * until one is registered.
 */
package com.dorbetia.baseui.demo.liveui

import androidx.fragment.app.Fragment

object RankListFragmentProvider : IRankListProvider {
    private var impl: IRankListProvider? = null

    fun setImpl(provider: IRankListProvider) {
        impl = provider
    }

    override fun getRankUIFragment(): Fragment? {
        return impl?.getRankUIFragment()
    }
}
