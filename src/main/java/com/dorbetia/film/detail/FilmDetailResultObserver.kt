/*
 * Handles a film detail response. Loading is always hidden first. Then either content plus data is
 * shown, or the error state is shown.
 */
package com.dorbetia.film.detail

import com.dorbetia.film.bean.FilmDetailRsp

internal class FilmDetailResultObserver(private val activity: FilmDetailActivity): (FilmDetailRsp) -> Unit {

    override fun invoke(it: FilmDetailRsp) {
        activity.hideLoading()
        // A null collection is treated as an error even when films is non-empty.
        it.collection?.let { collection ->
            activity.showContent()
            activity.showData(collection, it.films.size)
        } ?: activity.showError()
    }

}
