/*
 * Lazily creates a file-private live data holding related weibo results.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.RelateWeiboResult

private val relateWeiboInfoLiveData by lazy { BaseLiveData<RelateWeiboResult>() }
