/*
 * Fetches film search results as a suspend call by passing the keyword and queryToken to the view
 * model's filmApi.getFilm, and converts the reply with toZpResult.
 */
package com.dorbetia.film.search

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.FilmSearchRsp

internal class FilmSearchPageRequest(
    private val model: FilmSearchViewModel,
    private val keyword: String,
    private val queryToken: String
) : suspend () -> ZpResult<FilmSearchRsp> {

    override suspend fun invoke(): ZpResult<FilmSearchRsp> {
        return model.filmApi.getFilm(keyword, queryToken).toZpResult()
    }
}
