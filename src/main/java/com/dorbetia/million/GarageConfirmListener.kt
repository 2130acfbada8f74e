/*
 * Dialog callback that calls revertSelect on the activity's garage adapter and ignores the dialog
 * argument.
 */
package com.dorbetia.million

import com.dorbetia.million.dialog.GarageConfirmDialog

internal class GarageConfirmListener(private val activity: GarageActivity) :
    (GarageConfirmDialog) -> Unit {
    override fun invoke(dialog: GarageConfirmDialog) {
        activity.garageAdapter.revertSelect()
    }
}
