package com.dorbetia.live.base.bean.room

import com.dorbetia.network.api.LiveRoomCategoryItem

/**
 * 分类icon优先使用后台配置
 */
val LiveRoomCategoryItem.classifyIcon: String
    get() = settingIcon.takeIf { it.isNotEmpty() } ?: icon

/**
 * Function form of [classifyIcon], as callers write it: `category.getClassifyIcon()`.
 */
@JvmName("classifyIconOf")
fun LiveRoomCategoryItem.getClassifyIcon(): String = classifyIcon
