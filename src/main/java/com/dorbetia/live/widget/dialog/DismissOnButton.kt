/*
 * Closes the user card; both the DorbetiaDialog and DialogAction arguments are ignored.
 */
package com.dorbetia.live.widget.dialog

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

@JvmSynthetic
internal fun UserCardDialog.dismissOnButton(it: DorbetiaDialog, it1: DialogAction) {
    dismiss()
}
