package com.dorbetia.sawa.base.app

import android.app.Application
import android.content.Context
import android.os.Looper
import com.dorbetia.android.utils.IdleHandlerTimeout
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the app's startup lifecycles of this layer: the onCreate lifecycle in Application.onCreate,
 * and the main-idle lifecycle once, the first time the main thread goes idle after onCreate (or
 * after the first frame), at the latest 1.5 s later.
 */
object AppInitializer : IAppInitializer {
    private var onCreateLifecycle: IAppLifecycle? = null
    private var onMainIdleLifecycle: IAppLifecycle? = null
    private var context: Context? = null
    private val mainIdleCalled = AtomicBoolean(false)

    fun setLifecycle(onCreate: IAppLifecycle, onMainIdle: IAppLifecycle) {
        onCreateLifecycle = onCreate
        onMainIdleLifecycle = onMainIdle
    }

    override fun onAppAttachBaseContext(base: Context) {
        context = base
    }

    override fun onAppCreate(app: Application) {
        context = app
        onCreateLifecycle?.onLifecycle(app)
        waitMainThreadIdle()
    }

    override fun onFirstFrameShow() {
        waitMainThreadIdle()
    }

    override fun onMainThreadIdleTime(timeout: Boolean) {
        if (!mainIdleCalled.compareAndSet(false, true)) return
        context?.let { onMainIdleLifecycle?.onLifecycle(it) }
    }

    private fun waitMainThreadIdle() {
        if (mainIdleCalled.get()) return
        Looper.getMainLooper().queue.addIdleHandler(IdleHandlerTimeout { onMainThreadIdleTime() })
    }
}
