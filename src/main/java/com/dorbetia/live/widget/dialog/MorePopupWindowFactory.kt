/*
 * Returns the PopupWindow built by the dialog's initMorePopupWindow, unchanged.
 */
package com.dorbetia.live.widget.dialog

import android.widget.PopupWindow

@JvmSynthetic
internal fun UserCardDialog.morePopupWindowFactory(): PopupWindow {
    return initMorePopupWindow()
}
