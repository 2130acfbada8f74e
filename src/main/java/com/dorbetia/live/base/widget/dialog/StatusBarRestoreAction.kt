/*
 * Puts back the status bar color saved on the dialog, then detaches the observer held in the ref
 * from the lifecycle owner.
 */
package com.dorbetia.live.base.widget.dialog

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.jvm.internal.Ref

/**
 * @param observer 持有要移除的观察者
 */
private class StatusBarRestoreAction(
    private val dialog: FullScreenDialog,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: Ref.ObjectRef<LifecycleObserver>
) : () -> Unit {

    override fun invoke() {
        dialog.ownerActivity?.window?.statusBarColor = dialog.mOriginalStatusBarColor
        // The ref is read only when invoked, so the observer may be assigned after this action is
        // built.
        lifecycleOwner.lifecycle.removeObserver(observer.element)
    }
}
