/*
 * Routes a failed collection-room load-more to the same rooms error LiveData that refresh failures
 * use.
 */
package com.dorbetia.film.viewmodel

internal class MoreCollectionRoomsErrorHandler(private val viewModel: FilmViewModel): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.collectionRoomsLiveData.errorLiveData.postValue(it)
    }
}
