/*
 * Answers every outside-click query with true, so each such click counts as consumed.
 */
package com.dorbetia.honour.decoration.ui.dialog

import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment

class BuyDecorationDialogOutsideClickListener internal constructor() : FullScreenDialogFragment.OnOutsideClickListener {
override fun consumeOutsideClick(): Boolean {
return true
}
}
