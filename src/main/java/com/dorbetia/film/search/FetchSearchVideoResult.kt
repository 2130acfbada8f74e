/*
 * Asks the film API for one page of film search results for the keyword, continuing from
 * queryToken.
 */
package com.dorbetia.film.search

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.FilmSearchRsp

suspend fun fetchSearchVideoResult(
    model: FilmSearchViewModel,
    keyword: String,
    queryToken: String
): ZpResult<FilmSearchRsp> = model.filmApi.getFilm(keyword, queryToken).toZpResult()
