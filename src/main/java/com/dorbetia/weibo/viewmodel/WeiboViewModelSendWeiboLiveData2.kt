/*
 * Lazily creates a file-private live data holding send weibo results.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.SendWeiboResult

private val sendWeiboLiveData by lazy { BaseLiveData<SendWeiboResult>() }
