/*
 * Gson type token for deserializing a single Danmu object.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.bean.live_room.Danmu
import com.google.gson.reflect.TypeToken

class DanmuTypeToken2 : TypeToken<Danmu>()
