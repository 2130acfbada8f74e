/*
 * Lazily creates a file-private live data holding pre-comment results.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.WeiboEmpty

private val preCommentLiveData by lazy { BaseLiveData<WeiboEmpty>() }
