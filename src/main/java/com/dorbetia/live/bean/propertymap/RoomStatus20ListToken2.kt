/*
 * Subclassing TypeToken keeps the String element type of List<String?>.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

class RoomStatus20ListToken2 : TypeToken<List<String?>?>()
