/*
 * After a successful load-more, stores the new query token and posts only this page's films, not a
 * merged list, flagged true.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.film.bean.FilmSearchRsp

internal class MoreFilmsSuccessHandler(private val viewModel: FilmViewModel): (FilmSearchRsp) -> Unit {
    override fun invoke(it: FilmSearchRsp) {
        viewModel.filmQueryToken = it.queryToken
        viewModel.filmsLiveData.postValue(Triple(
            true,
            it.collections.orEmpty(),
            true
        ))
    }
}
