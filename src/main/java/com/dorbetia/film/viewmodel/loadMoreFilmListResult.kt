/*
 * Requests films with the view model's stored filmQueryToken and converts the response into a
 * ZpResult.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.FilmSearchRsp

suspend fun FilmViewModel.loadMoreFilmListResult(): ZpResult<FilmSearchRsp> {
    return filmApi.getFilm(queryToken = filmQueryToken).toZpResult()
}
