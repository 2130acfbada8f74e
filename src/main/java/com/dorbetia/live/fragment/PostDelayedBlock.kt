/*
 * Runs a deferred block only while the fragment and its activity are alive, logs any exception,
 * and then drops the block from jobMap.
 */
package com.dorbetia.live.fragment

import com.dorbetia.library.zplog.ZPLog
import com.blankj.utilcode.util.ActivityUtils

internal class PostDelayedBlock(private val fragment: LiveBaseFragment, private val block: () -> Unit) : Runnable {
    override fun run() {
        try {
            // Skips silently when the context or view is gone, the fragment is detached, or the
            // activity is not alive.
            if (fragment.context == null || fragment.view == null || fragment.isDetached || !ActivityUtils.isActivityAlive(fragment.context)) {
                return
            }
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            ZPLog.e("def", fragment.TAG, e.message ?: "")
        } finally {
            // Runs on every path, including the early return, so finished blocks leave jobMap.
            fragment.jobMap.remove(block)
        }
    }
}
