/*
 * Success callback: hides loading, stores the result in configSetting, and only then calls
 * updateSetting, so that call runs with the new result in place.
 */
package com.dorbetia.live.home.profile

import com.dorbetia.weibo.bean.ConfigSettingsResult

internal class WeiboSettingsLoadedAction(private val fragment: WeiboSettingFragment) : (ConfigSettingsResult) -> Unit {

    override fun invoke(result: ConfigSettingsResult) {
        fragment.hideLoading()
        fragment.configSetting = result
        fragment.updateSetting()
    }
}
