/*
 * Keeps the FaceBeautifyItem element type of the list readable at runtime.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

class RoomStatusFaceListToken : TypeToken<List<FaceBeautifyItem?>?>()
