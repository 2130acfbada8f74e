/*
 * Closes the passed LiveCenterDialog via dismissAllowingStateLoss, exactly as bindDismissFirst
 * does.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.base.design.dialog.LiveCenterDialog

@JvmSynthetic
internal fun bindDismissSecond(it: LiveCenterDialog) {
    it.dismissAllowingStateLoss()
}
