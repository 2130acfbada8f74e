/*
 * Holds the Application context; init must run before get or appContext, which otherwise throw.
 */
package com.dorbetia.anim.utils

import android.app.Application
import android.content.Context

object ZpAnimViewContext {
    internal lateinit var appContext: Application
        private set

    fun init(appContext: Application) {
        ZpAnimViewContext.appContext = appContext
    }

    fun get(): Context = appContext
}
