/*
 * Gson TypeToken subclass carrying RoomDetail as a runtime Type for deserialization.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.bean.RoomDetail
import com.google.gson.reflect.TypeToken

class RoomDetailTypeToken : TypeToken<RoomDetail>()
