/*
 * Supplies a new, empty BaseLiveData for config settings results on every invocation.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.bean.ConfigSettingsResult

internal object AccountSettingsLiveDataFactory : () -> BaseLiveData<ConfigSettingsResult> {
    override fun invoke(): BaseLiveData<ConfigSettingsResult> {
        return BaseLiveData()
    }

}
