package com.dorbetia.live.home.profile

import com.dorbetia.weibo.bean.ConfigSettingsResult

internal class WeiboSettingFragmentObserveClosure1x1(private val fragment: WeiboSettingFragment) : (ConfigSettingsResult) -> Unit {

    override fun invoke(it: ConfigSettingsResult) {
        // Loading is hidden before the new settings are stored and the UI is refreshed.
        fragment.hideLoading()
        fragment.configSetting = it
        fragment.updateSetting()
    }
}
