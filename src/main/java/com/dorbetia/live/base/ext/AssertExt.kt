/*
 * Thread guards that throw when called on the wrong thread, decided by comparing the current
 * thread's Looper with the main Looper.
 */
package com.dorbetia.live.base.ext

import android.os.Looper

fun assertMainThread(msg: String = "You must call this method on the main thread") {
    check(isOnMainThread()) { msg }
}

fun assertBackgroundThread(msg: String = "You must call this method on a background thread") {
    // Unlike the main-thread guard, this one fails through require, so it throws
    // IllegalArgumentException.
    require(!isOnMainThread()) { msg }
}

private fun isOnMainThread(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}
