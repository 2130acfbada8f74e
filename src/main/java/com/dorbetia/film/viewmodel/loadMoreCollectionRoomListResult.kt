/*
 * Requests a collection's rooms with the view model's stored collectionRoomQueryToken and wraps
 * the response as a ZpResult.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.CollectionRoomRsp

suspend fun FilmViewModel.loadMoreCollectionRoomListResult(id: Long): ZpResult<CollectionRoomRsp> {
    return filmApi.getCollectionRooms(id, collectionRoomQueryToken).toZpResult()
}
