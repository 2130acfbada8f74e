package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

/**
 * Same List<PkPunishment?> type as RoomStatusPunishmentListToken, declared as a separate class.
 */
class RoomStatus13ListToken2 : TypeToken<List<PkPunishment?>?>()
