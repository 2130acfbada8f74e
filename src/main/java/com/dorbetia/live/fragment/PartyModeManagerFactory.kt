/*
 * Creates a new PartyAudienceManager on every call, built from the fragment.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.party.PartyAudienceManager

class PartyModeManagerFactory(
    private val fragment: LiveDetailPullFragment
) : Function0<PartyAudienceManager> {

    override fun invoke(): PartyAudienceManager {
        // The fragment must also be a LiveDetailFragment, otherwise the cast throws
        // ClassCastException.
        return PartyAudienceManager(
            fragment as LiveDetailFragment
        )
    }

}
