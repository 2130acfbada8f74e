/*
 * Lazily created BaseLiveData holder for ModifyResult values, built on first access.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.ModifyResult

internal val modifyLiveData by lazy { BaseLiveData<ModifyResult>() }
