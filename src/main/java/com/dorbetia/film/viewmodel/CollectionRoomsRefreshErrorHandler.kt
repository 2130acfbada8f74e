/*
 * Routes a collection-room refresh failure to the rooms error LiveData and leaves the list value
 * unchanged.
 */
package com.dorbetia.film.viewmodel

internal class CollectionRoomsRefreshErrorHandler(private val viewModel: FilmViewModel): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.collectionRoomsLiveData.errorLiveData.postValue(it)
    }
}
