/*
 * After a successful load-more, saves the next query token and posts the accumulated rooms flagged
 * true, with a third element that counts only this page.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.film.bean.CollectionRoomRsp

internal class MoreCollectionRoomsSuccessHandler(private val viewModel: FilmViewModel): (CollectionRoomRsp) -> Unit {
    override fun invoke(it: CollectionRoomRsp) {
        viewModel.collectionRoomQueryToken = it.queryToken
        // Appends the new page to the list the LiveData currently holds, or posts the page alone
        // if none is held; for example, 20 held rooms plus 10 new ones posts 30 rooms and a count
        // of 10.
        viewModel.collectionRoomsLiveData.postValue(Triple(
            true,
            viewModel.collectionRoomsLiveData.value?.second?.plus(it.rooms)
                ?: it.rooms,
            it.rooms.size
        ))
    }
}
