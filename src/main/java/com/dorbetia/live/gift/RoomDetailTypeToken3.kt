/*
 * Captures the nullable RoomDetail type for generic Gson deserialization.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.bean.RoomDetail
import com.google.gson.reflect.TypeToken

class RoomDetailTypeToken3 : TypeToken<RoomDetail?>()
