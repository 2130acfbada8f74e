/*
 * Gson reads List<String?> from this subclass's generic superclass at runtime.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

class RoomStatus17ListToken2 : TypeToken<List<String?>?>()
