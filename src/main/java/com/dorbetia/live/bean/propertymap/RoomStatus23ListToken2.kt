package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

/**
 * Same List<FaceBeautifyItem?> type as RoomStatusFaceListToken, declared as a separate class.
 */
class RoomStatus23ListToken2 : TypeToken<List<FaceBeautifyItem?>?>()
