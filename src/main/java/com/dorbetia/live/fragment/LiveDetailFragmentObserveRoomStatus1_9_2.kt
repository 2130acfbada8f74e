/*
 * Applies a party state to the fragment: it resizes the main player view from isPartying(), then
 * refreshes the party link icon from the same party.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.party.propertymap.LiveRoomParty

private class LiveDetailFragmentObserveRoomStatus1_9_2(private val fragment: LiveDetailFragment, private val party: LiveRoomParty) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            changeMainPlayerView(party.isPartying())
            updatePartyLinkIcon(party)
        }
    }
}
