/*
 * Requests the following page of films with only the query token stored by the last successful
 * films response, and wraps the result as a ZpResult.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.FilmSearchRsp

/**
 * Request more films
 */
internal class MoreFilmsRequest(
    private val viewModel: FilmViewModel
) : suspend () -> ZpResult<FilmSearchRsp> {
    override suspend fun invoke(): ZpResult<FilmSearchRsp> {
        return viewModel.filmApi.getFilm(
            queryToken = viewModel.filmQueryToken
        ).toZpResult()
    }
}
