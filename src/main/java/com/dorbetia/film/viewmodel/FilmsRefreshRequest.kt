package com.dorbetia.film.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.FilmSearchRsp

/**
 * Wraps the film query as a suspend function that returns its result as a ZpResult; it holds the
 * view model and reads its filmApi on each call.
 */
internal class FilmsRefreshRequest(
    private val model: FilmViewModel
) : suspend () -> ZpResult<FilmSearchRsp> {

    // Only the keyword is given (empty); every other parameter keeps its default.
    override suspend fun invoke(): ZpResult<FilmSearchRsp> = model.filmApi.getFilm(
        keyword = "",
        queryToken = ""
    ).toZpResult()
}
