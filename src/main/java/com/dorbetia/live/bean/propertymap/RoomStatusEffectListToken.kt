/*
 * Captures List<PkEffect?> so Gson builds PkEffect elements, not maps.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

class RoomStatusEffectListToken : TypeToken<List<PkEffect?>?>()
