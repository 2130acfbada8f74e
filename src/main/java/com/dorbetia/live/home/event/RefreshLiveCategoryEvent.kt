package com.dorbetia.live.home.event

/**
 * Purpose: 刷新直播间的列表
 */
class RefreshLiveCategoryEvent
