/*
 * Captures List<String?> as a full generic Type for Gson conversion.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

class RoomStatus18ListToken1 : TypeToken<List<String?>?>()
