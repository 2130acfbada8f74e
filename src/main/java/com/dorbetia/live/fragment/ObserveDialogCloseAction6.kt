package com.dorbetia.live.fragment

import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class ObserveDialogCloseAction6(
    private val fragment: LiveDetailPullFragment
) : Function1<DorbetiaDialog, Unit> {

    /**
     * Closes whenever invoked, ignoring the dialog passed in.
     */
    override fun invoke(it: DorbetiaDialog) { close() }

    private fun close() {
        fragment.listener?.onClose()
    }

}
