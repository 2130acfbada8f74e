/*
 * Provider whose onCreate only defers to SimpleProvider.
 */
package com.dorbetia.setting

import com.dorbetia.live.base.provider.SimpleProvider

class SettingFlavorProvider: SimpleProvider() {
    override fun onCreate(): Boolean {
        return super.onCreate()
    }
}
