package com.dorbetia.live.base.area

import com.dorbetia.live.base.bean.area.Area
import com.google.gson.reflect.TypeToken

/**
 * Gson 解析 Area 列表所用的类型
 */
class AreaListToken1 : TypeToken<List<Area>>()
