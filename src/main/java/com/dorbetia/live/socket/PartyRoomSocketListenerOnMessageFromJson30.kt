package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyBroadcastSync
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as PartyBroadcastSyncEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson30 : TypeToken<PartyBroadcastSync>()
