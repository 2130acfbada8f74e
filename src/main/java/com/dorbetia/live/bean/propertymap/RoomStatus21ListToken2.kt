/*
 * Gson reads List<String?> from this class's generic superclass at runtime.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

class RoomStatus21ListToken2 : TypeToken<List<String?>?>()
