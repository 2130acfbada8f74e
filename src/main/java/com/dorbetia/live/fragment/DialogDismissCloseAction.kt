/*
 * On dialog dismissal, asks the fragment's listener to close; the dialog argument is unused and a
 * null listener means nothing happens.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class DialogDismissCloseAction(
    private val fragment: LiveDetailPullFragment
) : Function1<DorbetiaDialog, Unit> {

    override fun invoke(dialog: DorbetiaDialog) { close() }

    private fun close() {
        fragment.listener?.onClose()
    }

}
