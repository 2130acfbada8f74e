/*
 * Closes the user card dialog itself by calling its own dismiss().
 */
package com.dorbetia.live.widget.dialog

/*
 * 消失本dialog
 */
@JvmSynthetic
internal fun UserCardDialog.dismissDialogAction() {
    dismiss()
}
