/*
 * Same fragment audience-link check as the manager variant; false without an attached fragment.
 */
package com.dorbetia.live.party.callback

class StreamerSeatActionAudienceCheck(
    private val partyInterface: PartyInterface
) : () -> Boolean {
    override fun invoke(): Boolean =
        partyInterface.fragment?.isAudienceLink() ?: false
}
