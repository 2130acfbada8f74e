/*
 * A type token that captures LiveRoomAudioKtvSeat for Gson's fromJson.
 */
package com.dorbetia.live.bean

import com.google.gson.reflect.TypeToken

class LiveRoomAudioKtvSeatDeserializerDeserializeInlinedFromJsonByGson1 : TypeToken<LiveRoomAudioKtvSeat>()
