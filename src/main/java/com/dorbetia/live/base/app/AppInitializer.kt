/*
 * Process-wide singleton that forwards Application lifecycle callbacks to an injected
 * IAppInitializer. It lets the first-frame and first-idle callbacks run at most once each.
 * onFirstFrameShow schedules onMainThreadIdleTime both from an idle handler on the current
 * thread's queue and from a post delayed by 10 seconds, and the flag lets whichever fires first
 * win. In processes other than the main one, the first-frame path is triggered directly from
 * onAppCreate.
 */
package com.dorbetia.live.base.app

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dorbetia.live.base.utils.Utils

class AppInitializer private constructor(): IAppInitializer {
    private var impl: IAppInitializer? = null

    private var isMainThreadIdleTimeCalled = false
    private var isFirstFrameShowed = false

    companion object {
        fun instance(): AppInitializer {
            return SingleTon.holder
        }
    }

    private object SingleTon {
        val holder = AppInitializer()
    }

    /**
     * Callbacks that arrive before setImpl reach no implementation, because impl is null.
     */
    fun setImpl(initializer: IAppInitializer) {
        impl = initializer
    }

    /**
     * Application#attachBaseContext
     */
    override fun onAppAttachBaseContext(base: Context?) {
        impl?.onAppAttachBaseContext(base)
    }

    /**
     * Application#onCreate
     */
    override fun onAppCreate(app: Application) {
        impl?.onAppCreate(app)
        callFirstFrameShowIfNotMainProcess(app)
    }

    /**
     * 首帧出现
     */
    override fun onFirstFrameShow() {
        if (isFirstFrameShowed) {
            return
        }
        isFirstFrameShowed = true
        impl?.onFirstFrameShow()
        // Returning false removes this idle handler after it runs once.
        Looper.myQueue().addIdleHandler {
            onMainThreadIdleTime()
            false
        }
        // Idle handler may be not called, after 10s
        Handler().postDelayed({
            onMainThreadIdleTime(true)
        }, 10 * 1000)
    }

    /**
     * 第一次空闲时间
     * @param timeout 是否超时
     */
    override fun onMainThreadIdleTime(timeout: Boolean) {
        if (isMainThreadIdleTimeCalled) return
        isMainThreadIdleTimeCalled = true
        // impl gets the timeout flag of whichever path fired first.
        impl?.onMainThreadIdleTime(timeout)
    }

    private fun callFirstFrameShowIfNotMainProcess(app: Application) {
        if (!Utils.isMainProcess()) {
            onFirstFrameShow()
        }
    }
}
