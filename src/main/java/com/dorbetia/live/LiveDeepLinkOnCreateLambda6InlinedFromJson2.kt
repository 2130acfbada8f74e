/*
 * Another TypeToken subclass that gives Gson the JoinRoomClientSource type at runtime.
 */
package com.dorbetia.live

import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.google.gson.reflect.TypeToken

class LiveDeepLinkOnCreateLambda6InlinedFromJson2 : TypeToken<JoinRoomClientSource>()
