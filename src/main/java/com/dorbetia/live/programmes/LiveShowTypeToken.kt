package com.dorbetia.live.programmes

import com.dorbetia.live.programmes.bean.LiveShow
import com.google.gson.reflect.TypeToken

/**
 * 用于 Gson 解析 [LiveShow]
 */
class LiveShowTypeToken: TypeToken<LiveShow>()
