/*
 * Gson type token that keeps the full List<Room> type despite erasure.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.base.bean.room.Room
import com.google.gson.reflect.TypeToken

class RoomSocketListenerOnMessageType2 : TypeToken<List<Room>>()
