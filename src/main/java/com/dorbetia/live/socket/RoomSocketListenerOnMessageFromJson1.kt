/*
 * Gson type token for Danmu, used where a Type is required.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.bean.live_room.Danmu
import com.google.gson.reflect.TypeToken

class RoomSocketListenerOnMessageFromJson1 : TypeToken<Danmu>()
