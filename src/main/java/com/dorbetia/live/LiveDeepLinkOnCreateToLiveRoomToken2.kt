/*
 * A second Gson type token for JoinRoomClientSource, declared the same way.
 */
package com.dorbetia.live

import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.google.gson.reflect.TypeToken

internal class LiveDeepLinkOnCreateToLiveRoomToken2 : TypeToken<JoinRoomClientSource>() {
}
