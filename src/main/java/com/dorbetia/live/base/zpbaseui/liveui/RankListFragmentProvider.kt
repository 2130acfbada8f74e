/*
 * Forwards rank fragment requests to the implementation registered via setImpl, returning null
 * until then.
 */
package com.dorbetia.live.base.zpbaseui.liveui

object RankListFragmentProvider : IRankListProvider {
    private var impl: IRankListProvider? = null
    fun setImpl(provider: IRankListProvider) {
        impl = provider
    }

    override fun getRankUIFragment() = impl?.getRankUIFragment()

}
