/*
 * Receives a confirmation dialog's answer: it hides the dialog either way, and asks the fragment
 * to remove the item only when confirmed.
 */
package com.dorbetia.live.fansclub

import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.fans.FansInfoItem

class RemoveFansConfirmCallback(
    val dialog: DorbetiaDialog,
    val fragment: StreamerFansClubFragment,
    val item: FansInfoItem
) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        dialog.hide()
        if (confirm) {
            fragment.removeFansItem(item)
        }
    }
}
