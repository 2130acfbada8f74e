/*
 * Suspending request that loads one film's detail by filmId through the view model's filmApi and
 * returns it wrapped as a ZpResult.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.FilmDetailRsp

internal class FilmDetailRequest(
    private val viewModel: FilmViewModel,
    private val filmId: Long
) : suspend () -> ZpResult<FilmDetailRsp> {
    override suspend fun invoke(): ZpResult<FilmDetailRsp> {
        return viewModel.filmApi.getFilmDetail(filmId).toZpResult()
    }
}
