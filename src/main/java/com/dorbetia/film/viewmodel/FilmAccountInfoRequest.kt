/*
 * Suspending request that fetches account info for accountId through the view model's filmApi and
 * returns the response converted to a ZpResult.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.FilmAccountRsp

internal class FilmAccountInfoRequest(
    private val viewModel: FilmViewModel,
    private val accountId: String
) : suspend () -> ZpResult<FilmAccountRsp> {
    override suspend fun invoke(): ZpResult<FilmAccountRsp> {
        return viewModel.filmApi.getAccountInfo(accountId).toZpResult()
    }
}
