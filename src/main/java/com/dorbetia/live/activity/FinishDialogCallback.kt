/*
 * Dialog callback that finishes the profile activity and ignores which dialog invoked it.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class FinishDialogCallback(
    private val activity: ProfileActivity
) : (DorbetiaDialog) -> Unit {
    override fun invoke(it: DorbetiaDialog) {
        activity.finish()
    }
}
