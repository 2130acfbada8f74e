/*
 * After 300 ms, resets the helper if current exceeds the window's showTs by more than 300; errors
 * are printed.
 */
package com.dorbetia.weibo.dialog.copy

import kotlinx.coroutines.delay

internal suspend fun resetAfterDelay(current: Long, window: CopyTextHelper.OperateWindow, helper: CopyTextHelper) {
    delay(300L)
    try {
        if (current > window.showTs + 300) {
            helper.reset()
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
