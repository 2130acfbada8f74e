/*
 * A Gson TypeToken subclass whose superclass signature keeps JoinRoomClientSource available at
 * runtime.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.google.gson.reflect.TypeToken

class LiveDetailFragment1 : TypeToken<JoinRoomClientSource>()
