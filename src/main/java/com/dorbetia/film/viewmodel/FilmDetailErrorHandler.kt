/*
 * Posts a film-detail load failure to the detail LiveData's error channel.
 */
package com.dorbetia.film.viewmodel

internal class FilmDetailErrorHandler(private val viewModel: FilmViewModel): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.filmDetailLiveData.errorLiveData.postValue(it)
    }
}
