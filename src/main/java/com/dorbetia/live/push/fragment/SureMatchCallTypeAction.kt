/*
 * Sets a LivePlayDialog's call type to the value captured at construction whenever it is applied.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.link.LivePlayDialog

internal class SureMatchCallTypeAction(private val callType: Int) :
    (LivePlayDialog) -> Unit {
    override fun invoke(dialog: LivePlayDialog) {
        dialog.refreshCallType(callType)
    }
}
