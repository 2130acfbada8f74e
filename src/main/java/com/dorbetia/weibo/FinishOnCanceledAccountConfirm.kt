/*
 * Dialog button callback that finishes the activity, whichever dialog or button triggered it,
 * since both arguments are ignored.
 */
package com.dorbetia.weibo

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class FinishOnCanceledAccountConfirm(private val activity: WeiboAccountInfoActivity) : (DorbetiaDialog, DialogAction) -> Unit {
    override fun invoke(dialog: DorbetiaDialog, action: DialogAction) {
        activity.finish()
    }
}
