package com.dorbetia.live.base.bean.room

import com.dorbetia.network.api.LiveRoomCategoryItem

/**
 * 分类icon优先使用后台配置
 */
val LiveRoomCategoryItem.classifyIcon: String
    get() = settingIcon.takeIf { it.isNotEmpty() } ?: icon
