package com.dorbetia.android

import android.content.Context
import com.blankj.utilcode.util.Utils

object GlobalContext {
    @JvmStatic
    fun get(): Context {
        // Relies on Utils having been initialised with the application.
        return Utils.getApp()
    }
}
