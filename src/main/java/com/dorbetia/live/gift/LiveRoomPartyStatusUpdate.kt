/*
 * On a party status change, rechecks whether gifts can be received, then refreshes the party tips
 * with the new party.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.party.propertymap.LiveRoomParty

/**
 * LiveRoomParty状态更新
 */
suspend fun GiftDialogFragment.updateOnLiveRoomPartyStatus(party: LiveRoomParty) {
    updateAllowReceiveGift("liveRoomPartyStatusFlow")
    binding.layoutPartyTips.update(party)
}
