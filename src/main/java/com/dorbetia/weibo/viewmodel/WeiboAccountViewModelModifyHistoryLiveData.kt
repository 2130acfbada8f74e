/*
 * Holds lazily created live data for modify history results.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.ModifyHistoryResult

internal val modifyHistoryLiveData by lazy { BaseLiveData<ModifyHistoryResult>() }
