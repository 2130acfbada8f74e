/*
 * Keeps the JoinRoomClientSource type available at runtime so Gson can deserialize it.
 */
package com.dorbetia.live

import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.google.gson.reflect.TypeToken

class LiveDeepLinkOnCreateLambda6InlinedFromJson1 : TypeToken<JoinRoomClientSource>()
