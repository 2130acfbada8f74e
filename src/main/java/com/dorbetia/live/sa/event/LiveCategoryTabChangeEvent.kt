package com.dorbetia.live.sa.event

import com.dorbetia.live.home.category.LiveCategoryItem

/**
 * 直播-直播分类之间切换角标变化事件
 */
data class LiveCategoryTabChangeEvent(val liveCategoryItem: LiveCategoryItem)
