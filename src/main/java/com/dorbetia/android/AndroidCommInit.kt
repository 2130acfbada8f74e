package com.dorbetia.android

import android.app.Application
import com.dorbetia.android.utils.AppActivityLifecycleImpl

/**
 * Entry of this library: the app calls [init] first thing in Application.onCreate; from then on
 * the library has the application and tracks the activities (top activity, foreground state).
 * The layout direction is pushed in by the app through [setRTL] whenever an activity is created.
 */
object AndroidCommInit {
    private lateinit var application: Application

    /** Debug switch the app passed to [init]. */
    var isDebug = false
        private set

    private var isRtl = false

    @JvmStatic
    fun init(application: Application, debug: Boolean) {
        this.application = application
        isDebug = debug
        application.registerActivityLifecycleCallbacks(AppActivityLifecycleImpl)
    }

    @JvmStatic
    fun getApplication(): Application = application

    @JvmStatic
    fun isRTL(): Boolean = isRtl

    @JvmStatic
    fun setRTL(rtl: Boolean) {
        isRtl = rtl
    }
}
