/*
 * Acts as a callback that passes each loading flag straight to the dialog's onLoading.
 */
package com.dorbetia.film.playlist

internal class PlayListLoadingListener(private val dialog: PlayListDialog) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) = dialog.onLoading(loading)
}
