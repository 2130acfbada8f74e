package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

/**
 * Holds the generic type List<PkEffect?> so Gson can see it at runtime.
 */
class RoomStatus16ListToken1 : TypeToken<List<PkEffect?>?>()
