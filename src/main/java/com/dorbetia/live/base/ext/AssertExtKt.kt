/*
 * Guards that throw when called on the wrong thread: the main-thread assert throws
 * IllegalStateException, the background one IllegalArgumentException.
 */
@file:JvmName("AssertExtKt")

package com.dorbetia.live.base.ext

import android.os.Looper

/**
 * 断言是否是主线程
 */
fun assertMainThread(msg: String = "You must call this method on the main thread") {
    if (!isOnMainThread()) {
        throw IllegalStateException(msg)
    }
}

/**
 * 断言是否是子线程
 */
fun assertBackgroundThread(msg: String = "You must call this method on a background thread") {
    if (isOnMainThread()) {
        throw IllegalArgumentException(msg)
    }
}

private fun isOnMainThread(): Boolean {
    // A thread with no Looper counts as background here.
    return Looper.myLooper() == Looper.getMainLooper()
}
