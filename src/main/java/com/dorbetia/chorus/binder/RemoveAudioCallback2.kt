/*
 * Dialog button callback that asks the binder to remove the captured order item.
 */
package com.dorbetia.chorus.binder

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.network.api.AudioOrderItem

class RemoveAudioCallback2(
    private val binder: OrderedItemViewBinder,
    private val item: AudioOrderItem
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        // The dialog and the pressed button are ignored, so only the item bound at construction
        // matters.
        binder.onRemoveAudio(item)
    }
}
