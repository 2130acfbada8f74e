/*
 * After a successful film refresh, keeps the query token that MoreFilmsRequest sends and posts the
 * results, posting a null collections list as empty.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.film.bean.FilmSearchRsp

internal class FilmsRefreshSuccessHandler(private val viewModel: FilmViewModel): (FilmSearchRsp) -> Unit {
    override fun invoke(it: FilmSearchRsp) {
        viewModel.filmQueryToken = it.queryToken
        viewModel.filmsLiveData.postValue(Triple(
            false,
            it.collections.orEmpty(),
            true
        ))
    }
}
