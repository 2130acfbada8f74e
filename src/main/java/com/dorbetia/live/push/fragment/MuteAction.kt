/*
 * Defers a call to the given dialog's mute until invoke runs.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.ui.LivePushBottomDialog

internal class MuteAction(
    private val dialog: LivePushBottomDialog
) : Function0<Unit> {
    override fun invoke() = dialog.mute()
}
