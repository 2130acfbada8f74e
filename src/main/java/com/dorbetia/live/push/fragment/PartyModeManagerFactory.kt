/*
 * Factory that creates a new PartyAnchorManager bound to the given fragment on each invocation.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.party.PartyAnchorManager

/**
 * 派对模式管理器工厂
 */
private class PartyModeManagerFactory(private val fragment: LivePushFragment) :
    () -> PartyAnchorManager {
    override fun invoke(): PartyAnchorManager {
        return PartyAnchorManager(fragment)
    }
}
