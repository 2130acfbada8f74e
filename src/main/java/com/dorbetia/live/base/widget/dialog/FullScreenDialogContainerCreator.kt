/*
 * Creates a RelativeLayout on the dialog's context that centers its children, as a no-argument
 * factory function.
 */
package com.dorbetia.live.base.widget.dialog

import android.view.Gravity
import android.widget.RelativeLayout

private class FullScreenDialogContainerCreator(private val dialog: FullScreenDialog) : () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        return RelativeLayout(dialog.context).apply {
            setGravity(Gravity.CENTER)
        }
    }
}
