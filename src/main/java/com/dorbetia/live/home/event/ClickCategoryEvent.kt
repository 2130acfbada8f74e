package com.dorbetia.live.home.event

/**
 * 点击首页的某个分类
 */
class ClickCategoryEvent(val id: Int) //id 直播间分类
