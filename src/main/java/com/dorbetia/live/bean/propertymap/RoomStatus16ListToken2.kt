package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

/**
 * Same List<PkEffect?> type as RoomStatusEffectListToken, declared as a separate class.
 */
class RoomStatus16ListToken2 : TypeToken<List<PkEffect?>?>()
