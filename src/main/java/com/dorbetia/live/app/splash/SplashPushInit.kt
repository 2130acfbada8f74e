/*
 * Initializes push with the application context, then reports the app start to PushAgent.
 */
package com.dorbetia.live.app.splash

import com.dorbetia.live.app.push.UmengHelper
import com.umeng.message.PushAgent

internal suspend fun initPushOnSplash(activity: SplashActivity) {
    UmengHelper.init(activity.applicationContext)
    PushAgent.getInstance(activity).onAppStart()
}
