package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

/**
 * Same List<PkProp?> type as RoomStatus14ListToken1, declared as a separate class.
 */
class RoomStatus14ListToken2 : TypeToken<List<PkProp?>?>()
