/*
 * Gson type token capturing List<Room>, so list elements deserialize as Room.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.base.bean.room.Room
import com.google.gson.reflect.TypeToken

class RoomListTypeToken : TypeToken<List<Room>>()
