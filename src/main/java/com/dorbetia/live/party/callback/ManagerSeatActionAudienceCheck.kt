/*
 * Reports whether the fragment is audience-linked; false when no fragment is attached.
 */
package com.dorbetia.live.party.callback

class ManagerSeatActionAudienceCheck(
    private val partyInterface: PartyInterface
) : () -> Boolean {
    override fun invoke(): Boolean =
        partyInterface.fragment?.isAudienceLink() ?: false
}
