/*
 * Subclasses Gson's TypeToken to capture JoinRoomClientSource as a runtime type.
 */
package com.dorbetia.live

import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.google.gson.reflect.TypeToken

internal class LiveDeepLinkOnCreateToLiveRoomToken1 : TypeToken<JoinRoomClientSource>() {
}
