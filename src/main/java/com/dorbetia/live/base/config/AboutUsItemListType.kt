package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.AboutUsItemProperty
import com.google.gson.reflect.TypeToken

/**
 * 关于我们页面菜单项列表类型
 */
class AboutUsItemListType : TypeToken<List<AboutUsItemProperty>>()
