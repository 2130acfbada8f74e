/*
 * Hooks for startup work at attachBaseContext, at onCreate, at the first shown frame and at the
 * first main-thread idle point.
 */
package com.dorbetia.live.base.app

import android.app.Application
import android.content.Context

interface IAppInitializer {
    /**
     * Application#attachBaseContext
     */
    fun onAppAttachBaseContext(base: Context?)

    /**
     * Application#onCreate
     */
    fun onAppCreate(app: Application)

    /**
     * 首帧出现
     */
    fun onFirstFrameShow()

    /**
     * 第一次空闲时间
     * @param timeout 是否超时
     */
    fun onMainThreadIdleTime(timeout: Boolean = false)
}
