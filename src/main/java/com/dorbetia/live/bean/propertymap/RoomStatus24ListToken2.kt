package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

/**
 * Same List<FansTaskProperty?> type as RoomStatusFansTaskListToken, declared as a separate class.
 */
class RoomStatus24ListToken2 : TypeToken<List<FansTaskProperty?>?>()
