package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.WeiboFollowListResult

/**
 * 已关注列表
 */
internal val followsLiveData by lazy { BaseLiveData<WeiboFollowListResult>() }
