/*
 * Content provider that calls LoginBackgroundUtil.init only in the main process, then defers to
 * SimpleProvider's own creation.
 */
package com.dorbetia.login

import com.dorbetia.live.base.provider.SimpleProvider
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.login.activity.LoginBackgroundUtil

class LoginProvider : SimpleProvider() {
    override fun onCreate(): Boolean {
        if (Utils.isMainProcess()) {
            LoginBackgroundUtil.init()
        }
        return super.onCreate()
    }
}
