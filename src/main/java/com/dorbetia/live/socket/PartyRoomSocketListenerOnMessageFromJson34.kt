package com.dorbetia.live.socket

import com.dorbetia.live.bean.socket.QuitRoom
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as QuitRoomEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson34 : TypeToken<QuitRoom>()
