/*
 * Receives cancel or accept outcomes for party mode invites, each identified by an Int id.
 */
package com.dorbetia.live.party.callback

interface PartyModeInviteListener {
    fun onCancel(id: Int)
    fun onAccept(id: Int)
}
