/*
 * Subclasses Gson's TypeToken so the PartySeatInviteBroadcast type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartySeatInviteBroadcast
import com.google.gson.reflect.TypeToken

class PartySeatInviteBroadcastEventTypeToken : TypeToken<PartySeatInviteBroadcast>()
