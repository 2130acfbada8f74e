package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

/**
 * Same List<PkProp?> type as RoomStatusPropListToken, declared as a separate class.
 */
class RoomStatus14ListToken2 : TypeToken<List<PkProp?>?>()
