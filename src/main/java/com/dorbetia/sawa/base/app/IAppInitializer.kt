/*
 * Callbacks for app startup stages, from base-context attach to main-thread idle time, whose
 * timeout flag defaults to false.
 */
package com.dorbetia.sawa.base.app

import android.app.Application
import android.content.Context

interface IAppInitializer {
    fun onAppAttachBaseContext(base: Context)
    fun onAppCreate(app: Application)
    fun onFirstFrameShow()
    fun onMainThreadIdleTime(timeout: Boolean = false)
}
