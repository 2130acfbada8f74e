/*
 * Acts as a callback that hands each loaded PlayFilmItem list to the dialog's onSuccess,
 * unchanged.
 */
package com.dorbetia.film.playlist

import com.dorbetia.film.playlist.PlaylistViewModel.PlayFilmItem

internal class PlayListLoadedListener(private val dialog: PlayListDialog) : (List<PlayFilmItem>) -> Unit {
    override fun invoke(list: List<PlayFilmItem>) = dialog.onSuccess(list)
}
