package com.dorbetia.live.bean.propertymap

import com.dorbetia.live.bean.pendant.Widget
import com.google.gson.reflect.TypeToken

/**
 * Same List<Widget?> type as RoomStatusWidgetListToken, declared as a separate class.
 */
class RoomStatus25ListToken2 : TypeToken<List<Widget?>?>()
