/*
 * Wraps a boolean callback as a dialog click handler that always reports false, whichever dialog
 * and action triggered it.
 */
package com.dorbetia.live.base.viewmodel

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class FollowTipsCancelAction(private val callback: (confirmed: Boolean) -> Unit) :
    (DorbetiaDialog, DialogAction) -> Unit {
    override fun invoke(dialog: DorbetiaDialog, action: DialogAction) {
        callback.invoke(false)
    }
}
