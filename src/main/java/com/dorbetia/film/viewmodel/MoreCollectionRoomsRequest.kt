/*
 * Loads the next page of a collection's rooms by sending the query token saved by the last
 * successful refresh or load-more, and wraps the response as a ZpResult.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.CollectionRoomRsp

internal class MoreCollectionRoomsRequest(
    private val viewModel: FilmViewModel,
    private val id: Long
) : suspend () -> ZpResult<CollectionRoomRsp> {
    override suspend fun invoke(): ZpResult<CollectionRoomRsp> {
        return viewModel.filmApi.getCollectionRooms(
            id = id,
            queryToken = viewModel.collectionRoomQueryToken
        ).toZpResult()
    }
}
