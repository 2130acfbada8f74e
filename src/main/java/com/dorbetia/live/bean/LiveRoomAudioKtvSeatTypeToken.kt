/*
 * The type token the deserializer passes to Gson for the nested seat JSON.
 */
package com.dorbetia.live.bean

import com.google.gson.reflect.TypeToken

class LiveRoomAudioKtvSeatTypeToken : TypeToken<LiveRoomAudioKtvSeat>()
