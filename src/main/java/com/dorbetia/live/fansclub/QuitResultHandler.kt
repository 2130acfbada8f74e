/*
 * Handles the quit result: on success the dialog reloads via request(); failure is ignored.
 */
package com.dorbetia.live.fansclub

internal class QuitResultHandler(
    private val dialog: NewFansClubDialog
) : Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        if (success) {
            dialog.request()
        }
    }
}
