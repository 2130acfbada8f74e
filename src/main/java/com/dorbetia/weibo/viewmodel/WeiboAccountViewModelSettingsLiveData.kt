package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.ConfigSettingsResult

/**
 * 微博页面相关配置
 */
internal val settingsLiveData by lazy { BaseLiveData<ConfigSettingsResult>() }
