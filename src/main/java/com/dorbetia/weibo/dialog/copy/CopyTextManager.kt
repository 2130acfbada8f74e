/*
 * Tracks at most one shown CopyTextHelper through a weak reference, resetting the previous helper
 * when a different one is shown.
 */
package com.dorbetia.weibo.dialog.copy

import java.lang.ref.WeakReference

object CopyTextManager {
    private var preview: WeakReference<CopyTextHelper>? = null

    fun show(helper: CopyTextHelper) {
        val previous = preview?.get()
        if (previous != null) {
            if (previous == helper) return else previous.reset()
        }
        CopyTextManager.preview = WeakReference(helper)
    }

    fun hide(helper: CopyTextHelper) {
        preview?.get()?.let {
            if (it == helper) {
                it.reset()
            }
        }
        // Clears tracking even when another helper was current.
        preview = null
    }
}
