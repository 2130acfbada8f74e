/*
 * Reports false to the callback whenever this dialog action fires, ignoring which dialog and
 * action triggered it.
 */
package com.dorbetia.live.home.social

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

internal class ConfirmAddBlacklistNoAction(private val callback: (Boolean) -> Unit) : (DorbetiaDialog, DialogAction) -> Unit {
    override fun invoke(dialog: DorbetiaDialog, action: DialogAction) {
        callback(false)
    }
}
