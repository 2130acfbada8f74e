package com.dorbetia.live.home.event

/**
 * 首页首次创建的时候调用
 */
class HomeOnCreateEvent
