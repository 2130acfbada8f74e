/*
 * Dismiss listener that finishes the activity whenever the dialog is dismissed.
 */
package com.dorbetia.weibo

import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class FinishOnCanceledAccountDismiss(private val activity: WeiboAccountInfoActivity) : (DorbetiaDialog) -> Unit {
    override fun invoke(it: DorbetiaDialog) {
        activity.finish()
    }
}
