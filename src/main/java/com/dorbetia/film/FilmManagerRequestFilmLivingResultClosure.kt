/*
 * Suspending call that asks the film API to go live with the given film ids and wraps the response
 * as a ZpResult.
 */
package com.dorbetia.film

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.DemandFilmsRsp

internal class FilmManagerRequestFilmLivingResultClosure(
    private val filmIds: List<Int>
) : suspend () -> ZpResult<DemandFilmsRsp> {
    override suspend fun invoke(): ZpResult<DemandFilmsRsp> {
        return FilmManager.filmApi.filmLiving(filmIds).toZpResult()
    }
}
