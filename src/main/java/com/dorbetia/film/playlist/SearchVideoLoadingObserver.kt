/*
 * Shows the loading spinner while a search runs and removes it from layout with GONE otherwise.
 */
package com.dorbetia.film.playlist

import android.view.View

internal class SearchVideoLoadingObserver(
    private val dialog: SearchVideoDialog
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        dialog.binding.loadingProgress.setVisibility(if (it) View.VISIBLE else View.GONE)
    }
}
