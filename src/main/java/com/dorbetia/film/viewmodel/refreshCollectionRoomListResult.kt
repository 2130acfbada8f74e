/*
 * Requests a collection's rooms with an empty token instead of the stored
 * collectionRoomQueryToken, wrapped as a ZpResult.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.CollectionRoomRsp

/**
 * 刷新合集房间列表
 */
suspend fun FilmViewModel.refreshCollectionRoomListResult(id: Long): ZpResult<CollectionRoomRsp> {
    return filmApi.getCollectionRooms(id, "").toZpResult()
}
