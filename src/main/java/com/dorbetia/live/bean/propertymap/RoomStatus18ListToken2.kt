/*
 * Subclassing TypeToken preserves the List<String?> element type through erasure.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

class RoomStatus18ListToken2 : TypeToken<List<String?>?>()
