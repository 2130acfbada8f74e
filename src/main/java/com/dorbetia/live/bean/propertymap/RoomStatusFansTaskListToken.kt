/*
 * Captures List<FansTaskProperty?> as a generic Type for Gson to read.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

class RoomStatusFansTaskListToken : TypeToken<List<FansTaskProperty?>?>()
