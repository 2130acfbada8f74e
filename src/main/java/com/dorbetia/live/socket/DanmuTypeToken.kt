package com.dorbetia.live.socket

import com.dorbetia.live.bean.live_room.Danmu
import com.google.gson.reflect.TypeToken

/**
 * 弹幕消息的 Gson 类型
 */
class DanmuTypeToken : TypeToken<Danmu>()
