/*
 * Callback for app foreground and background changes; both methods default to no-ops.
 */
package com.dorbetia.android.utils

import android.app.Activity

/**
 * APP状态变化监听
 */
interface OnAppStatusChangedListener {
    fun onForeground(activity: Activity) {}
    fun onBackground(activity: Activity) {}
}
