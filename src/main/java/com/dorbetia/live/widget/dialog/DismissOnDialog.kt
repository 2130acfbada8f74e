/*
 * Closes the user card, ignoring which DorbetiaDialog triggered the call.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

@JvmSynthetic
internal fun UserCardDialog.dismissOnDialog(it: DorbetiaDialog) {
    dismiss()
}
