/*
 * Closes the given LiveCenterDialog through dismissAllowingStateLoss and does nothing else.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.base.design.dialog.LiveCenterDialog

@JvmSynthetic
internal fun bindDismissFirst(it: LiveCenterDialog) {
    it.dismissAllowingStateLoss()
}
