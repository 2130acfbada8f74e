/*
 * Gives BuyDecorationDialog an outside-click listener whose consumeOutsideClick reports every tap
 * outside the content as consumed.
 */
package com.dorbetia.live.honour.dialog

import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment

fun BuyDecorationDialog.outsideClickListener()
: FullScreenDialogFragment.OnOutsideClickListener = object : FullScreenDialogFragment.OnOutsideClickListener {
    override fun consumeOutsideClick(): Boolean = true
}
