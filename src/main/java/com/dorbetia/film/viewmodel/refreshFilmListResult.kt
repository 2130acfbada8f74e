/*
 * Requests films with an empty query token instead of the stored filmQueryToken, returning a
 * ZpResult.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.FilmSearchRsp

/**
 * 刷新电影列表
 */
suspend fun FilmViewModel.refreshFilmListResult(): ZpResult<FilmSearchRsp> {
    return filmApi.getFilm(queryToken = "").toZpResult()
}
