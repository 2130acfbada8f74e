package com.dorbetia.live.party.propertymap

import com.google.gson.reflect.TypeToken

/**
 * 房间座位 TypeToken
 */
class LiveRoomPartySeatTypeToken: TypeToken<LiveRoomPartySeat>()
