/*
 * When the lifecycle starts and the dialog is showing, saves the owner activity's status bar color
 * on the dialog, then applies the given color.
 */
package com.dorbetia.live.base.widget.dialog

import androidx.annotation.ColorInt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

class FullScreenDialogStatusBarObserver(private val dialog: FullScreenDialog, @ColorInt private val color: Int) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        dialog.apply {
            if (!isShowing) return
            val window = ownerActivity?.window ?: return
            // Saved before overwriting so StatusBarRestoreAction can put it back.
            mOriginalStatusBarColor = window.statusBarColor
            window.statusBarColor = color
        }
    }
}
