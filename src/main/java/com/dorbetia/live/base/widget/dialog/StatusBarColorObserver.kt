/*
 * Each time the observed lifecycle starts, reapplies a fixed status bar color to the owner
 * Activity window of a showing FullScreenDialog, first saving a differing current color.
 */
package com.dorbetia.live.base.widget.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class StatusBarColorObserver(
    private val dialog: FullScreenDialog,
    private val color: Int
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        if (!dialog.isShowing) return
        val window = dialog.ownerActivity?.window ?: return
        // Saving only a different color keeps a repeated start from overwriting the saved original
        // with color itself.
        if (window.statusBarColor != color) {
            dialog.mOriginalStatusBarColor = window.statusBarColor
        }
        window.statusBarColor = color
    }
}
