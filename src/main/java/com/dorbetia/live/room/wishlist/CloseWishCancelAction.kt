/*
 * Button handler that only dismisses its dialog, whatever action fired, leaving the wish
 * untouched.
 */
package com.dorbetia.live.room.wishlist

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

internal object CloseWishCancelAction : (DorbetiaDialog, DialogAction) -> Unit {
    override fun invoke(dialog: DorbetiaDialog, action: DialogAction) {
        dialog.dismiss()
    }
}
