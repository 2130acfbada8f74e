package com.dorbetia.live.socket

import com.dorbetia.live.bean.socket.QuitRoom
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as the token in file 33.
 */
class PartyRoomSocketListenerOnMessageFromJson34 : TypeToken<QuitRoom>()
