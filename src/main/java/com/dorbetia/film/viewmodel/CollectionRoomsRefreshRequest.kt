/*
 * Loads the first page of rooms for a collection through filmApi and wraps the response as a
 * ZpResult.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.CollectionRoomRsp

internal class CollectionRoomsRefreshRequest(
    private val viewModel: FilmViewModel,
    private val id: Long
) : suspend () -> ZpResult<CollectionRoomRsp> {
    override suspend fun invoke(): ZpResult<CollectionRoomRsp> {
        // Sends an empty query token instead of the stored collectionRoomQueryToken that the
        // load-more request uses.
        return viewModel.filmApi.getCollectionRooms(id, "").toZpResult()
    }
}
