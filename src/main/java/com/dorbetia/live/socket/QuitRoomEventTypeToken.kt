/*
 * Subclasses Gson's TypeToken so the QuitRoom type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.bean.socket.QuitRoom
import com.google.gson.reflect.TypeToken

class QuitRoomEventTypeToken : TypeToken<QuitRoom>()
