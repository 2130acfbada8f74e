package com.dorbetia.live.base.event

/**
 * 刷新直播任务中心
 */
class RefreshLiveTaskEvent
