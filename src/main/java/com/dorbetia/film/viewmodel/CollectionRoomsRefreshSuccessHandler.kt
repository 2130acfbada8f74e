/*
 * After a successful room refresh, saves the query token for the next load-more and posts the
 * fresh list, flagged false, with this page's room count.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.film.bean.CollectionRoomRsp

internal class CollectionRoomsRefreshSuccessHandler(private val viewModel: FilmViewModel): (CollectionRoomRsp) -> Unit {
    override fun invoke(it: CollectionRoomRsp) {
        viewModel.collectionRoomQueryToken = it.queryToken
        viewModel.collectionRoomsLiveData.postValue(Triple(false, it.rooms, it.rooms.size))
    }
}
