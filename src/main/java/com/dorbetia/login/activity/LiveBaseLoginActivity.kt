/*
 * Base for login screens that reports whether it is the first activity in ActivityUtils' list that
 * LiveBaseHook.isLoginActivity accepts.
 */
package com.dorbetia.login.activity

import com.dorbetia.live.base.activity.ILoginActivity
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.LiveBaseHook
import com.blankj.utilcode.util.ActivityUtils

open class LiveBaseLoginActivity : RTLSupportActivity(), ILoginActivity {

    fun isTopLoginActivity(): Boolean {
        val topActivity = ActivityUtils.getActivityList().firstOrNull {
            LiveBaseHook.isLoginActivity(it)
        }
        return topActivity == this
    }
}
