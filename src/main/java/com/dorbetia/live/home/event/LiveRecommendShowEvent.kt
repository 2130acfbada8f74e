package com.dorbetia.live.home.event

/**
 * Purpose: 点击推荐直播间tab的时候的回调
 */
class LiveRecommendShowEvent
