/*
 * Dialog button callback that runs a deferred step by resuming the continuation it wraps.
 */
package com.dorbetia.live.home.message.settings

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.design.widget.Continuation
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

private class MessageSettingsInterceptCallback1(private val continuation: Continuation) :
    DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        // Both arguments are ignored, so any button it is attached to resumes the same
        // continuation.
        continuation.resume()
    }
}
