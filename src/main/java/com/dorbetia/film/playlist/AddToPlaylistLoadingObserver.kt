/*
 * Shows the dialog's loading spinner while an add-to-playlist request runs (true) and removes it
 * from layout with GONE otherwise.
 */
package com.dorbetia.film.playlist

import android.view.View

internal class AddToPlaylistLoadingObserver(
    private val dialog: SearchVideoDialog
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        dialog.binding.loadingProgress.setVisibility(if (it) View.VISIBLE else View.GONE)
    }
}
