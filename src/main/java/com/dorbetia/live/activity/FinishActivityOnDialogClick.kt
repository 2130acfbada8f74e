/*
 * Single-argument dialog listener that ignores the dialog and finishes the held activity.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class FinishActivityOnDialogClick(
    private val activity: LiveAccountInfoActivity
) : (DorbetiaDialog) -> Unit {
    override fun invoke(it: DorbetiaDialog) {
        activity.finish()
    }

}
