/*
 * The superclass type argument holds List<String?> for Gson at runtime.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

class RoomStatus19ListToken2 : TypeToken<List<String?>?>()
