package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.MyBlacklistResult

/**
 * 已拉黑
 */
internal val myBlacklistLiveData by lazy { BaseLiveData<MyBlacklistResult>() }
