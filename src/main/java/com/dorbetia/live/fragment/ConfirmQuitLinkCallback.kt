/*
 * Dialog button callback that asks the fragment's call view model to quit the audience call for
 * the room.
 */
package com.dorbetia.live.fragment

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.utils.ClickHelper
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class ConfirmQuitLinkCallback : DorbetiaDialog.SingleButtonCallback {

    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        // The which argument is ignored, so any button wired here quits; clicks ClickHelper
        // rejects do nothing.
        if (ClickHelper.isValidClickV1()) {
            fragment.audienceCallViewModel.audienceQuitCall(fragment.roomId)
        }
    }

    private val fragment: LiveDetailPullFragment

    constructor(fragment: LiveDetailPullFragment) {
        this.fragment = fragment
    }
}
