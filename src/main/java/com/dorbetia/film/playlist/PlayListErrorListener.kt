/*
 * Acts as a callback that forwards each received Throwable to the dialog's onError.
 */
package com.dorbetia.film.playlist

internal class PlayListErrorListener(private val dialog: PlayListDialog) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = dialog.onError(throwable)
}
