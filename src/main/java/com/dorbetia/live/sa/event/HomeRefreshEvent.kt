package com.dorbetia.live.sa.event

/**
 * 首页刷新事件
 */
class HomeRefreshEvent
