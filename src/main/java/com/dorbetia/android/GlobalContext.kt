/*
 * Returns the app-wide Application through Utils.getApp(); @JvmStatic lets Java call it
 * statically.
 */
package com.dorbetia.android

import android.app.Application
import com.blankj.utilcode.util.Utils

object GlobalContext {
    @JvmStatic
    fun get(): Application {
        return Utils.getApp()
    }
}
